/*
 * Collects two inputs and shows a result dialog after a video ad closes. One input comes from a
 * seek bar mirrored in tv1, the other is typed into tv3. Buttons step the seek bar, swap two
 * images or request the result. The result button and the top bar's left button each store a code
 * in type and start the ad through the AdFragment base. fragmentAdClose then reads type, opens
 * either SettingActivity or TabaDualog and clears type, so type acts as a one-slot pending action
 * shared by the click handlers and the ad callback.
 */
package com.calculator.ifour.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calculator.ifour.R;
import com.calculator.ifour.activty.SettingActivity;
import com.calculator.ifour.ad.AdFragment;
import com.calculator.ifour.util.Util;
import com.calculator.ifour.view.TabaDualog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WeightFrament extends AdFragment {


    @BindView(com.mand.ifour.R.id.topbar)
    QMUITopBarLayout      topbar;
    @BindView(R.id.tv1)
    TextView              tv1;
    @BindView(R.id.tv2)
    TextView              tv2;
    @BindView(R.id.tv3)
    EditText              tv3;
    @BindView(R.id.tv4)
    TextView              tv4;
    @BindView(R.id.seekbar)
    SeekBar               seekbar;
    @BindView(R.id.iv)
    ImageView             iv;
    @BindView(com.mand.ifour.R.id.qib1)
    QMUIAlphaImageButton  qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton  qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton  qib3;
    @BindView(R.id.qib4)
    QMUIAlphaImageButton  qib4;
    @BindView(com.mand.ifour.R.id.qib5)
    QMUIAlphaImageButton  qib5;
    @BindView(R.id.iv1)
    ImageView             iv1;
    @BindView(R.id.iv2)
    ImageView             iv2;
    /**
     * -1 means nothing is pending, 0 opens settings and 1 shows the result dialog.
     */
    private int                  type = -1;
    private long                  mill = -1;
    private boolean               isedit = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weight;
    }


    @Override
    protected void init() {
        topbar.setTitle("体重指数");

        // Adds a left icon to the top bar. Its click defers opening settings until the ad closes.
        topbar.addLeftImageButton(R.mipmap.tab_mine, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                showVideoAd();
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps tv1 equal to the seek bar value for both drags and programmatic changes.
                // This is the number later read for the result.
                tv1.setText(seekbar.getProgress() + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void fragmentAdClose() {
        // Posted so the chosen action runs on the main thread after the current message.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0:
                        startActivity(new Intent(mActivity, SettingActivity.class));
                        break;
                    case 1:
                        // Reads both fields when the ad closes, not when the button was tapped.
                        // The tv3 and tv1 text go to Util.getzs and Util.gettz, tv1 alone goes to
                        // Util.getlxtz, and the first result is turned into a string.
                        TabaDualog.show(mActivity, Util.getzs(tv3.getText() + "", tv1.getText() + "") + "", Util.getlxtz(tv1.getText() + ""), Util.gettz(tv3.getText() + "", tv1.getText() + ""));
                        break;
                }
                // Cleared after either action, so a later ad close with no request does nothing.
                type = -1;
            }
        });
    }

    @OnClick({com.mand.ifour.R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, com.mand.ifour.R.id.qib5})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.mand.ifour.R.id.qib1:
                // Only the images change. Which of the two buttons was chosen is not stored in any
                // field here.
                qib1.setImageResource(R.mipmap.ic_ns);
                qib2.setImageResource(R.mipmap.ic_vu);

                break;
            case R.id.qib2:
                qib1.setImageResource(R.mipmap.ic_nu);
                qib2.setImageResource(R.mipmap.ic_vs);

                break;
            case R.id.qib3:
                // Steps down by one only from 2 or more, so this button never takes the value
                // below 1. For example, 2 becomes 1, and a further tap leaves 1.
                if (seekbar.getProgress() > 1) {
                    seekbar.setProgress(seekbar.getProgress() - 1);
                    tv1.setText(seekbar.getProgress() + "");
                }

                break;
            case R.id.qib4:
                // Steps up only below 300, so 299 becomes 300 and another tap does nothing.
                if (seekbar.getProgress() < 300) {
                    seekbar.setProgress(seekbar.getProgress() + 1);
                    tv1.setText(seekbar.getProgress() + "");
                }
                break;
            case com.mand.ifour.R.id.qib5:
                // When either input is empty, shows a short toast and skips both the ad and the
                // dialog.
                if (TextUtils.isEmpty(tv1.getText()) || TextUtils.isEmpty(tv3.getText())) {
                    Toast.makeText(mActivity, "身高或体重不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Records the request so fragmentAdClose shows the dialog once the ad has closed.
                type = 1;
                showVideoAd();

                break;
        }
    }


}
