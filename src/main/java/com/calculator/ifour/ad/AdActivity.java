/*
 * Base for ad screens. Each instance is subscribed to EventBus from onCreate to onDestroy. A video
 * request records the requesting class in a static field. When an ADCloseEvent arrives, only an
 * instance of that class runs adCloseCallBack. If ads are disabled, or the day is not a holiday,
 * the callback runs at once instead. The dialog and banner helpers share one static timestamp, so
 * across all screens they fire at most once per AdDelay.
 */
package com.calculator.ifour.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.calculator.ifour.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {

    /**
     * Shared by every ad screen and also written by AdFragment. It holds the class waiting for a
     * video close, or null when none waits.
     */
    public static String curVideoClass;
    protected boolean isShowDialog = false;
    public static boolean onlyOneVideo = true;

    public static long lastShowDialog = 0L;//弹窗广告上次展示的时间记录
    public static long lastWatchVideo = 0;
    /**
     * Two minutes in milliseconds. With a dialog at t, a call at t+60000 does nothing and a call
     * at t+120000 runs again.
     */
    public static long AdDelay = 120000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /***
     * 加载视频广告并且显示
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            adCloseCallBack();
            return;
        }
        curVideoClass = getClass().getName();
        // Only VACATION_HOLIDAY plays a video. Any other value goes straight to the callback, so
        // callers still get it without an ad.
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            AdManager.getInstance().setActivity(this).showVideoAdOnce();
        } else {
            adCloseCallBack();
        }

    }

    /***
     * 加载插屏广告
     */
    private void loadDialogAd() {
        // Working days load no dialog, but the caller has already stamped lastShowDialog and still
        // shows its banners.
        if (AdConfig.vacation == AdConfig.VACATION_WORKING) {
            return;
        }
        isShowDialog = true;
        AdManager.getInstance().setActivity(this).loadDialogAdNew();
    }

    /***
     * 展示banner广告
     */
    private void showBannerAd(ViewGroup bannerAdView) {
        AdManager.getInstance().setActivity(this).showBannerBottom(bannerAdView);
    }

    /**
     * 二级页面展示一次插屏广告和两次横幅广告
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup view1, ViewGroup view2) {
        if (AdConfig.adDisable) {
            return;
        }
        if (System.currentTimeMillis() - lastShowDialog >= AdDelay) {
            lastShowDialog = System.currentTimeMillis();
            loadDialogAd();
            showBannerAd(view1);
            showBannerAd(view2);
        }
    }

    /**
     * 二级页面展示一次插屏广告和一次横幅广告
     */
    protected void showSecondPage_OneBanner(ViewGroup view1) {
        if (AdConfig.adDisable) {
            return;
        }
        if (System.currentTimeMillis() - lastShowDialog >= AdDelay) {
            lastShowDialog = System.currentTimeMillis();
            loadDialogAd();
            showBannerAd(view1);
        }
    }

    /***
     * 视频关闭回调，子类继承做一些业务处理
     */
    protected void adCloseCallBack() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent adCloseEvent) {
        // The bus delivers each event to every registered ad screen. The class-name match picks
        // the requester, and clearing the name keeps a repeated event from firing the callback
        // twice.
        if (getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent adCloseEvent) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }
}
