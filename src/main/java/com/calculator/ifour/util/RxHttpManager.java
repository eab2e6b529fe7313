/*
 * Configures RxHttp's shared HTTP client once at app start. The client keeps cookies in a file in
 * the external cache directory, uses 10-second timeouts and logs in debug mode. It also keeps a
 * cache of responses. simpleClient is a separate plain OkHttpClient that init does not touch.
 */
package com.calculator.ifour.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

/**
 * RxHttp 全局初始化配置
 */
public class RxHttpManager {


    /**
     * 普通的Client, 使用简单
     */
    public static OkHttpClient simpleClient = new OkHttpClient.Builder().build();

    /**
     * init方法，在Application中调用
     */
    public static void init(Application application) {

        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        RxHttp.init(new OkHttpClient.Builder()
                        .cookieJar(new CookieStore(cookieFile))
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build()
        );

        // Debug logging is turned on here for every build.
        RxHttp.setDebug(true, true);

        //开启缓存
        RxHttpPlugins.setCache(
                new File(application.getExternalCacheDir(), "RxHttpCache"),//缓存目录
                100000L, //目录最大size
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE //设置缓存模式
        );
        // A "time" parameter is left out of the cache key, so requests that differ only in it
        // share one cached response; that response is read only when the network request fails.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
