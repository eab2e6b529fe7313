/*
 * Body-fat tab that puts a video ad in front of WeightActivity. Tapping start records a pending
 * action in clickPos and calls showVideoAd. When the AdFragment base calls fragmentAdClose, the
 * pending action is carried out and then reset.
 */
package com.calculator.ifour.fragment;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.calculator.ifour.R;
import com.calculator.ifour.activty.WeightActivity;
import com.calculator.ifour.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab3Frament extends AdFragment {
    @BindView(com.mand.ifour.R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.start)
    ImageView start;

    /**
     * -1 means nothing is pending, and 1 means open WeightActivity after the ad closes.
     */
    private int clickPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        topbar.setTitle("体脂计算");
        start.setOnClickListener(view -> {
            clickPos = 1;
            showVideoAd();
        });
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to the top bar's queue runs the start on the main thread after the current
        // callback returns.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (clickPos == 1) {
                    startActivity(new Intent(mContext, WeightActivity.class));
                }
                // Reset after every close, so a later ad close without a tap opens nothing.
                clickPos = -1;
            }
        });
    }

}
