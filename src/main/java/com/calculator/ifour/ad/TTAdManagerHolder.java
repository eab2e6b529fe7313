package com.calculator.ifour.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calculator.ifour.App;

/**
 * Starts the ad SDK with the app id in AdConfig and keeps the personalised-ads switch, which is on
 * until the user turns it off and is kept across starts.
 */
public class TTAdManagerHolder {

    private static final String NOTICE_PREFS = "AdNotice";
    private static final String NOTICE_KEY = "personalized";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), AdConfig.getAdAppId(), getNoticeState(), callback);
    }

    public static boolean getNoticeState() {
        return prefs().getBoolean(NOTICE_KEY, true);
    }

    public static void updateNotice(boolean open) {
        prefs().edit().putBoolean(NOTICE_KEY, open).apply();
        TTAdSdk.setPersonalized(open);
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(NOTICE_PREFS, Context.MODE_PRIVATE);
    }
}
