/*
 * Plain stand-in for the ad SDK's loader (no ad network): every load with a code id answers on
 * the main thread with a local placeholder ad; one without a code id answers with an error.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTAdNative {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenAdListener {
        void onError(int code, String message);

        void onAdLoad(TTFullScreenAd ad);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(View bannerView);
    }

    /**
     * The placeholder loads at once, well within timeout, so onTimeout is never called.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) listener.onError(40006, "code id is empty");
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    /**
     * A full-screen video or interstitial.
     */
    public void loadFullScreenAd(AdSlot slot, FullScreenAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) listener.onError(40006, "code id is empty");
            else listener.onAdLoad(new TTFullScreenAd());
        });
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.getCodeId())) {
                listener.onError(40006, "code id is empty");
                return;
            }
            TextView banner = new TextView(context);
            banner.setText("广告");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.parseColor("#FFE082"));
            banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density)));
            listener.onBannerAdLoad(banner);
        });
    }
}
