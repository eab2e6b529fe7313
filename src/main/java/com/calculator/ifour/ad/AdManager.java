package com.calculator.ifour.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenAd;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads and shows the video, interstitial and banner ads for the screen last given to setActivity.
 * A closed video posts ADCloseEvent and a closed interstitial ADDialogCloseEvent, so the screen
 * that asked for the ad gets its callback.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();
    private Activity activity;
    /**
     * A video loaded ahead by loadFullVideoAd(false), shown by the next showVideoAdOnce.
     */
    private TTFullScreenAd videoAd;

    public static AdManager getInstance() {
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Loads a full-screen video; it is shown at once when show is true, else kept for
     * showVideoAdOnce.
     */
    public void loadFullVideoAd(boolean show) {
        final Activity host = activity;
        TTAdManagerHolder.get().createAdNative(host).loadFullScreenAd(slot(AdConfig.getVideoCodeId()), new TTAdNative.FullScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                if (show) videoClosed();
            }

            @Override
            public void onAdLoad(TTFullScreenAd ad) {
                ad.setAdCloseListener(() -> videoClosed());
                if (show) ad.showAd(host);
                else videoAd = ad;
            }
        });
    }

    /**
     * Shows one video at a time: while one is up, its close answers the caller.
     */
    public void showVideoAdOnce() {
        if (!AdActivity.onlyOneVideo) return;
        AdActivity.onlyOneVideo = false;
        if (videoAd != null) {
            TTFullScreenAd ad = videoAd;
            videoAd = null;
            ad.showAd(activity);
        } else {
            loadFullVideoAd(true);
        }
    }

    private void videoClosed() {
        AdActivity.onlyOneVideo = true;
        AdActivity.lastWatchVideo = System.currentTimeMillis();
        EventBus.getDefault().post(new ADCloseEvent());
    }

    public void loadDialogAdNew() {
        final Activity host = activity;
        TTAdManagerHolder.get().createAdNative(host).loadFullScreenAd(slot(AdConfig.getDialogCodeId()), new TTAdNative.FullScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                EventBus.getDefault().post(new ADDialogCloseEvent());
            }

            @Override
            public void onAdLoad(TTFullScreenAd ad) {
                ad.setAdCloseListener(() -> EventBus.getDefault().post(new ADDialogCloseEvent()));
                ad.showAd(host);
            }
        });
    }

    public void showBannerBottom(ViewGroup container) {
        if (container == null) return;
        TTAdManagerHolder.get().createAdNative(activity).loadBannerAd(slot(AdConfig.getBannerCodeId()), new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onBannerAdLoad(View bannerView) {
                container.removeAllViews();
                container.addView(bannerView);
            }
        });
    }

    private static AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).build();
    }
}
