/*
 * Plain stand-in for the ad SDK (com.bytedance.sdk.openadsdk): no ad network. It starts when it
 * has an app id, and its ads are plain local views (see TTAdNative).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {

    private static boolean initSuccess;
    private static boolean personalized = true;
    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, String appId, boolean personalized, InitCallback callback) {
        TTAdSdk.personalized = personalized;
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = !TextUtils.isEmpty(appId);
            if (initSuccess) callback.success();
            else callback.fail(4000, "app id is empty");
        });
    }

    public static void setPersonalized(boolean personalized) {
        TTAdSdk.personalized = personalized;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
