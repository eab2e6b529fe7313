/*
 * Plain stand-in for the ad SDK's full-screen video and interstitial ads (no ad network): a
 * full-screen dialog with a close button; closing it calls the close listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTFullScreenAd {

    private Runnable closeListener;

    public void setAdCloseListener(Runnable closeListener) {
        this.closeListener = closeListener;
    }

    public void showAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        close.setPadding(40, 20, 40, 20);
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(ad);
        content.addView(close);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (closeListener != null) closeListener.run();
        });
        dialog.show();
    }
}
