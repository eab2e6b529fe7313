/*
 * Body-fat calculator screen. A tap on the right control reveals the sex picker, and picking one
 * writes the label and hides the picker again. The calculate tap checks both inputs, marks a
 * pending calculation in type and asks for a video ad. The result text is written only in
 * adCloseCallBack, which AdActivity runs either after the ad closes or at once when no video
 * plays.
 */
package com.calculator.ifour.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calculator.ifour.R;
import com.calculator.ifour.ad.AdActivity;
import com.calculator.ifour.util.Util;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WeightActivity extends AdActivity {
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.height)
    EditText height;
    @BindView(R.id.weight)
    EditText weight;
    @BindView(R.id.result)
    TextView result;
    @BindView(com.mand.ifour.R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.man)
    QMUIAlphaTextView man;
    @BindView(R.id.lady)
    QMUIAlphaTextView lady;
    /**
     * -1 means no calculation is pending. 1 means the next ad-close callback should fill in the
     * result.
     */
    private int type = -1;

    @Override
    protected void init() {
        topbar.setTitle("体脂计算");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        man.setOnClickListener(v -> {
            sex.setText("男");
            ll.setVisibility(View.GONE);
        });
        lady.setOnClickListener(v -> {
            sex.setText("女");
            ll.setVisibility(View.GONE);
        });
    }

    @OnClick({R.id.right, com.mand.ifour.R.id.qib5})
    public void onClick(View view) {
        int id = view.getId();
        if (id != com.mand.ifour.R.id.qib5) {
            if (id == R.id.right) {
                ll.setVisibility(View.VISIBLE);
            }
        } else {
            // Only emptiness is checked, so non-numeric or zero text reaches the Util helpers
            // unchanged.
            if (TextUtils.isEmpty(height.getText()) || TextUtils.isEmpty(weight.getText())) {
                Toast.makeText(activity, "身高或体重不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            type = 1;
            showVideoAd();
        }
    }

    @Override
    protected void adCloseCallBack() {
        // Posting queues the update on the main thread. It therefore runs after onClick returns,
        // even when showVideoAd calls back synchronously.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    result.setText("计算结果:\n  指数：" + Util.getzs(weight.getText() + "", height.getText() + "") + "\n  平均指数：18.5~23.9\n  理想体重: " + Util.getlxtz(height.getText() + "") + "\n  范围：" + Util.gettz(weight.getText() + "", height.getText() + ""));
                }
                // Clearing type means a later callback with no new request leaves the result
                // untouched.
                type = -1;
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_weight;
    }
}
