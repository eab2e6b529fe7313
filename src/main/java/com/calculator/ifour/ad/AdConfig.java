/*
 * Process-wide ad settings held in mutable static fields. They hold switches that turn ads off,
 * the current day type that AdActivity checks before videos and dialogs, and ad ids read through
 * getters and replaced through setters. Nothing here is per instance, so any setter affects every
 * later reader.
 */
package com.calculator.ifour.ad;

public class AdConfig {

    public static final String AD_LOG_TAG = "广告TAG";
    /**
     * Compared against the three VACATION_ constants. The default 0 equals VACATION_WORKING, under
     * which AdActivity plays no video and loads no dialog.
     */
    public static int vacation = 0;//0=工作日 1=休息日 2=节假日
    //是否展示广告
    public static boolean isShowAd = true;
    /**
     * When true, AdActivity's video helper goes straight to the close callback, and its dialog and
     * banner helpers do nothing.
     */
    public static boolean adDisable = false;//是否禁用广告

    public static final int VACATION_WORKING = 0;
    public static final int VACATION_OFF_WORK = 1;
    public static final int VACATION_HOLIDAY = 2;

    //友盟的项目id
    public static String UmengId = "YOUR_UMENG_APP_KEY";

    private static String AD_APP_ID = "1";
    /**
     * Each getter returns whatever its setter last stored, or the declared default if the setter
     * was never called.
     */
    public static String getAdAppId() {
        return AD_APP_ID;
    }
    /**
     * 开屏广告id
     */
    private static String SplashCodeId = "";
    public static String getSplashCodeId() {
        return SplashCodeId;
    }
    /**
     * 视频广告id
     */
    private static String VideoCodeId = "";
    public static String getVideoCodeId() {
        return VideoCodeId;
    }
    /**
     * 插屏广告id
     */
    private static String DialogCodeId = "";
    public static String getDialogCodeId() {
        return DialogCodeId;
    }
    /**
     * banner广告id
     */
    private static String BannerCodeId = "";
    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }


    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }


    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }


    /**
     * banner广告id 600x150
     */
    private static String BannerCodeId_600x150 = "";

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }
}
