package com.calculator.ifour;

import android.app.Application;
import android.content.Context;

import com.calculator.ifour.util.RxHttpManager;

/**
 * Keeps the application context for code without one (Util.getJson) and sets up the libraries
 * before the first screen.
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // blankj's ToastUtils and ColorUtils need its Utils set up first.
        com.blankj.utilcode.util.Utils.init(this);
        RxHttpManager.init(this);
    }
}
