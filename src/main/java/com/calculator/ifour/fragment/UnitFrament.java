/*
 * Shows a set of conversion entries and opens the matching screen only after a video ad closes. A
 * tap records the tapped view's ID in clickedId and starts the ad through the AdFragment base. The
 * fragmentAdClose override then reads that ID, launches one of eight activities and resets it to
 * -1. clickedId therefore works as a one-slot pending request shared by the two methods, so a
 * second tap before the ad closes overwrites the first.
 */
package com.calculator.ifour.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calculator.ifour.activty.HlActivity;
import com.calculator.ifour.activty.JldwhsActivity;
import com.calculator.ifour.activty.LghsActivity;
import com.calculator.ifour.activty.MjdwhsActivity;
import com.calculator.ifour.activty.SpeedActivity;
import com.calculator.ifour.activty.TempActivity;
import com.calculator.ifour.activty.TimeActivity;
import com.calculator.ifour.activty.VolumeActivity;
import com.calculator.ifour.ad.AdFragment;
import com.calculator.ifour.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UnitFrament extends AdFragment {



    @BindView(com.mand.ifour.R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * -1 means no pending tap. Any other value is a view ID waiting for the ad to close.
     */
    private int          clickedId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unit;
    }


    @Override
    protected void init() {
        topbar.setTitle("万能计算");

    }

    /**
     * All eight IDs route here. Nothing opens yet, because the launch waits for fragmentAdClose.
     */
    @OnClick({R.id.speed, R.id.temp, R.id.weight, R.id.area, R.id.volume, R.id.time, R.id.cny, R.id.length,})
    public void onClick(View v) {
        clickedId = v.getId();
        showVideoAd();
    }


    @Override
    protected void fragmentAdClose() {
        // The launch is posted to the top bar's queue, so it runs on the main thread after the
        // current message finishes.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                // For example, tapping temp stores R.id.temp, so this branch starts TempActivity.
                // An ad that closes with no pending tap, or an ID missing from the switch, starts
                // nothing.
                if (clickedId != -1) {
                    switch (clickedId) {
                        case R.id.temp:
                            startActivity(new Intent(getContext(), TempActivity.class));
                            break;
                        case R.id.time:
                            startActivity(new Intent(getContext(), TimeActivity.class));
                            break;
                        case R.id.weight:
                            startActivity(new Intent(getContext(), JldwhsActivity.class));
                            break;
                        case R.id.length:
                            startActivity(new Intent(getContext(), LghsActivity.class));
                            break;
                        case R.id.speed:
                            startActivity(new Intent(getContext(), SpeedActivity.class));
                            break;
                        case R.id.cny:
                            startActivity(new Intent(getContext(), HlActivity.class));
                            break;
                        case R.id.volume:
                            startActivity(new Intent(getContext(), VolumeActivity.class));
                            break;
                        case R.id.area:
                            startActivity(new Intent(getContext(), MjdwhsActivity.class));
                            break;

                    }
                }
                // Reset even when nothing was launched, so a later ad close does not reopen a
                // screen.
                clickedId = -1;
            }
        });
    }

}
