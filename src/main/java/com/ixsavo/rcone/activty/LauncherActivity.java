/*
 * Splash screen that fetches remote ad settings, then shows a full-screen splash ad before opening
 * MainActivity. initData resets the shared ad timers and picks one of two config requests. Each
 * request retries on error and calls startSplash once it succeeds or runs out of retries.
 * startSplash waits 500 ms and runs initAd. initAd either opens the main screen at once when ads
 * are off, or initialises analytics and the ad SDK and loads the splash ad. SDK failure, ad error,
 * timeout, skip and countdown end all lead to openMain.
 */
package com.ixsavo.rcone.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.ixsavo.rcone.MainActivity;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.ad.AppConfig;
import com.ixsavo.rcone.ad.BaseAdActivity;
import com.ixsavo.rcone.ad.NoticeConfig;
import com.ixsavo.rcone.ad.ScreenUtils;
import com.ixsavo.rcone.base.BaseActivity;
import com.ixsavo.rcone.entity.AdConfigModel;
import com.ixsavo.rcone.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts request attempts from 1. Both config loaders share it, but initData starts only one
     * of them.
     */
    private int retryCount = 1;

    private TTAdNative adNative;

    /**
     * Nothing in the class assigns it, so it stays false and loadSplashAd keeps the full screen
     * height.
     */
    private boolean shrinkAdSize = false;

    /**
     * Starts MainActivity and finishes the launcher, so it is not left on the back stack behind
     * the main screen.
     */
    private void openMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    /**
     * Posts the app's config key and turns the reply into global ad settings in AppConfig and
     * BaseAdActivity, then starts the splash.
     */
    private void loadConfig() {
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        request.add("key", AppConfig.getConfigKey());
        request.asClass(AdConfigModel.class).to(RxLife.to(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> map = adConfigModel.getObj();
                    if (null != map) {
                        String status = map.get("status");
                        // Status "0" together with this channel's entry "1.3" turns ads off
                        // outright. Otherwise, for the two channels named on the next line, a
                        // server closeAd other than -1 decides, with 1 meaning off. In every other
                        // case ads are off only when the channel entry is "1.3". Example: closeAd
                        // -1 and entry "1.3" give closeAd true.
                        if ("0".equals(status) && "1.3".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                            AppConfig.closeAd = true;
                        } else {
                            AppConfig.closeAd = (adConfigModel.getCloseAd() != -1 && ("huawei".equals(getString(R.string.channel)) || "vivo".equals(getString(R.string.channel)))) ?
                                    adConfigModel.getCloseAd() == 1 :
                                    "1.3".equalsIgnoreCase(map.get(getString(R.string.channel)));
                        }
                        // The mode starts from the server's vacation value. Status "0" then forces
                        // 0, and an entry of "1" or "2" read next overrides both, applied in that
                        // order.
                        AppConfig.adMode = adConfigModel.getVacation();
                        if ("0".equals(status)) {
                            AppConfig.adMode = 0;
                        }
                        String meizuMode = map.get("meizu");
                        if ("1".equals(meizuMode)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(meizuMode)) {
                            AppConfig.adMode = 2;
                        }
                        // 配置值以分钟为单位，换算为毫秒
                        String intervalMinutes = map.get("baidu");
                        if (!TextUtils.isEmpty(intervalMinutes)) {
                            try {
                                // For example, "5" gives 5 * 60 * 1000 = 300000 ms. The product is
                                // an int, exact up to 35791 minutes. A non-numeric value is caught
                                // and leaves the previous interval.
                                int minutes = Integer.parseInt(intervalMinutes);
                                BaseAdActivity.adInterval = minutes * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // With no map only closeAd is updated. adMode and adInterval keep their
                        // previous values.
                        AppConfig.closeAd = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    // A non-200 code keeps only the closeAd flag from the reply.
                    AppConfig.closeAd = adConfigModel.getCloseAd() == 1;
                }
                startSplash();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                // With retryCount starting at 1, the first two failures retry (1 to 2, then 2 to
                // 3). At the third failure the count is 3, so the request stops and the splash
                // starts with the settings AppConfig already holds.
                if (retryCount > 2) {
                    startSplash();
                } else {
                    retryCount++;
                    loadConfig();
                }
            }
        });
    }

    /**
     * Called only from initAd when ads are on, so analytics is not started when ads are off.
     */
    private void initUmeng() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAd() {
        if (!AppConfig.closeAd) {
            //友盟统计初始化
            initUmeng();
            //穿山甲初始化
            Log.i("广告TAG", "开始初始化");
            // If the SDK is already initialised in this process, loading starts at once. Otherwise
            // NoticeConfig initialises it and the callback continues.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                NoticeConfig.init(new TTAdSdk.InitCallback() {

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // Ads are marked closed in the static flag before leaving the splash, and
                        // it stays so until something resets it.
                        AppConfig.closeAd = true;
                        //回到首页
                        openMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            //回到首页
            openMain();
        }
    }

    private void loadSplashAd() {
        //得到屏幕的宽高
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The express size is in dp and the image size in pixels, both taken from the full screen.
        float expressViewWidth = ScreenUtils.getScreenWidthDp(this);
        int imgWidth = ScreenUtils.getScreenWidth(this);
        int imgHeight = ScreenUtils.getScreenHeight(this);

        float expressViewHeight = ScreenUtils.px2dp(this, imgHeight);
        if (shrinkAdSize) {
            // Both heights drop to 4/5, so 2000 px becomes 1600 px.
            expressViewHeight = expressViewHeight * 4 / 5.0f;
            imgHeight = (int) (imgHeight * 4 / 5.0f);
        }
        adNative = NoticeConfig.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();

        // The 3000 passed at the end is the load timeout in milliseconds. When it runs out,
        // onTimeout opens the main screen.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            //请求失败回调
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                //回到首页
                openMain();
            }

            //开屏广告加载超时
            @Override
            public void onTimeout() {
                //回到首页
                openMain();
            }

            //开屏广告加载成功
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the container is bound and the activity is not
                // finishing. Otherwise the main screen opens right away.
                if (view != null && null != mSplashContainer && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If closeAd has become true by the time the ad loads, the container and the
                    // ad view are made non-clickable so taps do nothing.
                    if (AppConfig.closeAd) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);

                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    //回到首页
                    openMain();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        //回到首页
                        openMain();

                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        //回到首页
                        openMain();
                    }
                });
                // Download-type ads get a listener whose only effect is to record in hasShow that
                // a download became active.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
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

        }, 3000);
    }

    /**
     * Same request as loadConfig but with a fixed package key. Besides the ad settings, it stores
     * the app name and per-channel values in AppConfig.
     */
    private void loadConfigFallback() {
        RxHttpFormParam request = RxHttp.postForm(ApiConfig.queryConfigByKey);
        request.add("key", "com.ixsavo.rcone");
        request.asClass(AdConfigModel.class).to(RxLife.to(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel response) {
                if (response.getCode() == 200) {
                    Map<String, String> obj = response.getObj();
                    if (null != obj) {
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuawei(obj.get("huawei"));
                        AppConfig.setVivo(obj.get("vivo"));
                        AppConfig.setXiaomi(obj.get("xiaomi"));
                        AppConfig.setOppo(obj.get("oppo"));
                        AppConfig.setThree(obj.get("three"));
                        // Unlike loadConfig, status "0" does not turn ads off on its own here;
                        // only the channel rule decides.
                        boolean isClose = (response.getCloseAd() != -1 && ("huawei".equals(getString(R.string.channel)) || "vivo".equals(getString(R.string.channel)))) ?
                                response.getCloseAd() == 1 : "1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                        AppConfig.closeAd = isClose;
                        AppConfig.adMode = response.getVacation();
                        if ("0".equals(obj.get("status"))) {
                            AppConfig.adMode = 0;
                        }
                        String meizuMode = obj.get("meizu");
                        if ("1".equals(meizuMode)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(meizuMode)) {
                            AppConfig.adMode = 2;
                        }
                        // 配置值以分钟为单位，换算为毫秒
                        String intervalMinutes = obj.get("baidu");
                        if (!TextUtils.isEmpty(intervalMinutes)) {
                            try {
                                int minutes = Integer.parseInt(intervalMinutes);
                                BaseAdActivity.adInterval = minutes * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.closeAd = response.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.closeAd = response.getCloseAd() == 1;
                }
                startSplash();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                // Same retry count as loadConfig: two retries, then the splash starts anyway.
                if (retryCount > 2) {
                    startSplash();
                } else {
                    retryCount++;
                    loadConfigFallback();
                }
            }
        });
    }

    private void startSplash() {
        // A missing splash ad id forces ads off, so initAd goes straight to the main screen.
        if (TextUtils.isEmpty(AppConfig.getSplashId())) {
            AppConfig.closeAd = true;
        }
        new Handler().postDelayed(this::initAd, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // A launch that only brings an existing task to the front closes this screen at once, so
        // the config and splash flow does not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // These shared static timers and the cold-start flag are reset before any config request,
        // so BaseAdActivity sees a fresh start.
        BaseAdActivity.lastAdTime = 0;
        BaseAdActivity.lastPauseTime = 0;
        BaseAdActivity.coldStart = true;
        // A config key of "1" or a missing splash id switches to the fallback request with the
        // fixed key.
        if ("1".equals(AppConfig.getConfigKey()) || TextUtils.isEmpty(AppConfig.getSplashId())) {
            loadConfigFallback();
        } else {
            loadConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the launcher with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaching the splash view on destroy drops the container's hold on the ad view.
        if (null != mSplashContainer) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
