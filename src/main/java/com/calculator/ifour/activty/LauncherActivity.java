/*
 * Launch screen that decides whether ads run, shows a splash ad and then opens MainActivity. init
 * resets shared video-ad state and requests remote config: through queryAdMethod when no usable ad
 * ids are stored, and through initAdConfig otherwise. Each response writes static fields in
 * AdConfig and AdActivity and then calls showMain. showMain waits 500 ms and, unless ads are off,
 * starts analytics, initialises the ad SDK and calls loadSplashAd. Load errors, timeouts, skips
 * and the end of the splash lead to goToMainActivity, which starts MainActivity and finishes this
 * activity.
 */
package com.calculator.ifour.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.calculator.ifour.BuildConfig;
import com.calculator.ifour.MainActivity;
import com.calculator.ifour.R;
import com.calculator.ifour.ad.AdActivity;
import com.calculator.ifour.ad.AdConfig;
import com.calculator.ifour.ad.TTAdManagerHolder;
import com.calculator.ifour.ad.UIUtils;
import com.calculator.ifour.base.BaseActivity;
import com.calculator.ifour.entity.AdConfigModel;
import com.calculator.ifour.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    /**
     * When true, loadSplashAd shrinks both requested heights to four fifths of the screen.
     */
    private boolean mIsHalfSize = false;
    private TTAdNative mTTAdNative;
    /**
     * Attempt number for the config request, shared by queryAdMethod and initAdConfig. Each error
     * increments it and retries until it exceeds 2. Errors at 1 and 2 retry, and an error at 3
     * goes to showMain, so at most three requests are made.
     */
    private int loadCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before window content is set, so the no-title
        // feature and the fullscreen flags come ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        //判断是否在后台唤醒
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // A launch that only brings the existing task forward closes this screen at once, with
            // no config request and no MainActivity start.
            finish();
            return;
        }
        // Each cold start resets AdActivity's static video state before any config is read. The
        // stored ids decide the route: an app id of "1" or an empty splash id goes through
        // queryAdMethod, which also fills the ids, and anything else goes through initAdConfig.
        AdActivity.lastWatchVideo = 0L;
        AdActivity.onlyOneVideo = true;
        // 从服务器获取配置信息
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) queryAdMethod();
        else initAdConfig();
    }

    /**
     * Only reached from showMain when ads are not disabled, so analytics start only alongside the
     * ad SDK.
     */
    private void initUmeng() {
        //初始化SDK
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置统计页面方式为自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void showMain() {
        // An empty splash code id forces ads off here, even when the config response enabled them.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) AdConfig.adDisable = true;
        //延时操作
        new Handler().postDelayed(() -> {
            // Runs 500 ms later through the main thread's handler; adDisable is read at that
            // moment, not when showMain was called.
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i(AdConfig.AD_LOG_TAG, "开始初始化");
                // An SDK already initialised in this process goes straight to the splash request.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i(AdConfig.AD_LOG_TAG, "初始化成功1");
                    // 加载开屏广告
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i(AdConfig.AD_LOG_TAG, "初始化成功");
                            // 加载开屏广告
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int i, String s) {
                            Log.i(AdConfig.AD_LOG_TAG, "初始化失败");
                            // The failure code and message are not used; ads are marked off and
                            // the app moves on.
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else goToMainActivity();
        }, 500);
    }

    // 查询广告配置是否展示
    private void queryAdMethod() {
        // Uses the application id as the key. RxLife.toMain delivers results on the main thread
        // and ends the subscription with this activity.
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", BuildConfig.APPLICATION_ID)
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(LauncherActivity.this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel response) {
                        // A non-200 code or a null obj falls back to closeAd alone: closeAd == 1
                        // turns ads off, and any other value leaves them on.
                        if (response.getCode() == 200) {
                            //获取广告配置
                            Map<String, String> map = response.getObj();
                            if (map != null) {
                                // Config keys map to ad slots as read here; an absent key hands
                                // null to its setter.
                                AdConfig.setAdAppId(map.get("appName"));
                                AdConfig.setSplashCodeId(map.get("huawei"));
                                AdConfig.setVideoCodeId(map.get("vivo"));
                                AdConfig.setDialogCodeId(map.get("xiaomi"));
                                AdConfig.setBannerCodeId(map.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(map.get("three"));

                                String channel = getString(R.string.channel);
                                // If closeAd is -1, the map entry named by this build's channel
                                // decides: this build's version name, in any case, turns ads
                                // off. Otherwise the "huawei" and "vivo" channels follow
                                // closeAd == 1, and every other channel still uses the map entry.
                                if (response.getCloseAd() == -1)
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(map.get(channel));
                                else if ("huawei".equals(channel) || "vivo".equals(channel)) AdConfig.adDisable = response.getCloseAd() == 1;
                                else AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(map.get(channel));
                                // vacation starts from the response field, and then the map can
                                // override it. A "status" of "0" gives VACATION_WORKING, and a
                                // "meizu" of "1" or "2" is applied last. With status "0" and meizu
                                // "2", the result is VACATION_HOLIDAY.
                                AdConfig.vacation = response.getVacation();

                                String vacation = map.get("status");
                                if ("0".equals(vacation)) AdConfig.vacation = AdConfig.VACATION_WORKING;
                                String vacation_vip = map.get("meizu");
                                if ("1".equals(vacation_vip)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                else if ("2".equals(vacation_vip)) AdConfig.vacation = AdConfig.VACATION_HOLIDAY;

                                // "baidu" holds a delay in minutes, stored in AdDelay as
                                // milliseconds: "5" gives 5 * 60 * 1000 = 300000. A non-number
                                // keeps the old AdDelay, and values above 35791 overflow int and
                                // wrap.
                                String adDelay = map.get("baidu");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = response.getCloseAd() == 1;
                            }
                        } else AdConfig.adDisable = response.getCloseAd() == 1;
                        // Runs after every response, whatever its code, so the flow continues even
                        // when the config is unusable.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries go back through queryAdMethod with the same counter.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    // Completion takes no action; the flow moves on from onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same handling as queryAdMethod, but keyed by the stored ad app id. A "status" of "0"
     * together with a channel entry equal to the version name turns ads off before the closeAd
     * rules are checked.
     */
    private void initAdConfig() {
        // Unlike queryAdMethod, this path does not update the ad code ids; they keep the values
        // already held in AdConfig.
        RxHttp.postForm(ApiConfig.queryConfigByKey).add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(LauncherActivity.this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel response) {
                        if (response.getCode() == 200) {
                            //获取广告配置
                            Map<String, String> map = response.getObj();
                            if (map != null) {
                                String vacation = map.get("status");
                                // Example: a status of "0" with the channel entry equal to this
                                // version name sets adDisable to true and skips the closeAd rules.
                                // A status of "1", or a different entry, falls through to those
                                // rules.
                                if ("0".equals(vacation) && BuildConfig.VERSION_NAME.equalsIgnoreCase(map.get(getString(R.string.channel))))
                                    AdConfig.adDisable = true;
                                else {
                                    String channel = getString(R.string.channel);
                                    if (response.getCloseAd() == -1)
                                        AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(map.get(channel));
                                    else if ("huawei".equals(channel) || "vivo".equals(channel)) AdConfig.adDisable = response.getCloseAd() == 1;
                                    else AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(map.get(channel));
                                }
                                // Same vacation and delay handling as in queryAdMethod, reusing
                                // the status string read above.
                                AdConfig.vacation = response.getVacation();
                                if ("0".equals(vacation)) AdConfig.vacation = AdConfig.VACATION_WORKING;
                                String vacation_vip = map.get("meizu");
                                if ("1".equals(vacation_vip)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                else if ("2".equals(vacation_vip)) AdConfig.vacation = AdConfig.VACATION_HOLIDAY;

                                String adDelay = map.get("baidu");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(adDelay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else AdConfig.adDisable = response.getCloseAd() == 1;
                        } else AdConfig.adDisable = response.getCloseAd() == 1;
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares loadCount with queryAdMethod, so the same limit of three requests
                        // applies.
                        if (loadCount > 2) showMain();
                        else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        // The express size is in dp and the image size in px.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        // Sizes are requested twice, in dp for express ads and in px for image ads. Example: with
        // mIsHalfSize set, a 2000 px tall screen asks for 1600 px and for four fifths of its dp
        // height.
        int imageWidth = UIUtils.getScreenWidthInPx(this);
        int displayHeight = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this, displayHeight);
        if (mIsHalfSize) {
            expressViewHeight = expressViewHeight * 4f / 5f;
            displayHeight = (int) (4 * displayHeight / 5f);
        }

        // A new TTAdNative is created on every call from the shared manager.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageWidth, displayHeight)
                .build();
        //请求广告，制定超时时间
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // String.valueOf turns a null message into "null" for the log.
                Log.d(AdConfig.AD_LOG_TAG, String.valueOf(s));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(AdConfig.AD_LOG_TAG, "开屏广告请求成功");
                // A null ad ends this callback with nothing shown and no navigation.
                if (ad == null) return;
                //获取SplashView
                View view = ad.getSplashView();
                // The splash is attached only while the container is bound and the activity is not
                // finishing; otherwise the app moves on to MainActivity, though the listener below
                // is still set.
                if (view != null && mSplashContainer != null && !isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads off, the splash still shows, but neither the container nor the view
                    // takes clicks.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(AdConfig.AD_LOG_TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                //下载类广告设置下载监听
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // Only download-type ads get a download listener; its callbacks take no action
                    // beyond setting hasShow on the first active download.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Starts MainActivity from mContext and finishes this screen with no exit animation, through
     * the finish override.
     */
    final void goToMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash view before the activity is torn down.
        if (mSplashContainer != null) mSplashContainer.removeAllViews();
        super.onDestroy();
    }
}
