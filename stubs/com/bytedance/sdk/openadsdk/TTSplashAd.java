/*
 * Plain stand-in for the ad SDK's splash ad (no ad network): a view counting down three seconds
 * once it is on screen; a tap skips it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private int secondsLeft = 3;
    private boolean ended;

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.parseColor("#FFE082"));
        view.setTextSize(22);
        showLeft();
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, getInteractionType());
            end(true);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow(v, getInteractionType());
                handler.postDelayed(tick, 1000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(tick);
            }
        });
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            showLeft();
            if (secondsLeft > 0) handler.postDelayed(this, 1000);
            else end(false);
        }
    };

    private void showLeft() {
        view.setText("广告  " + secondsLeft + " 秒  跳过");
    }

    private void end(boolean skipped) {
        if (ended) return;
        ended = true;
        handler.removeCallbacks(tick);
        if (listener == null) return;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub always gives the browser type; the SDK's splash ad reports the loaded ad's own
     * interaction type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * The listener is ignored in this stub, so no download callback ever fires; the SDK reports
     * download progress through it for ads that install an app.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }
}
