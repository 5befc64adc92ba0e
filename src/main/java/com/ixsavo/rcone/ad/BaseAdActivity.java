/*
 * Gives banner screens one call, showAds, that fills up to two containers with express banner ads
 * from the ad SDK, or hides them when ads are closed. Each container loads on its own. The SDK is
 * asked for a banner as wide as the screen, the first ad returned is rendered, and only a
 * successful render puts its view into the container and shows it. An error, an empty result, a
 * finishing screen or a failed render hides that container instead. The static timing fields are
 * shared by every screen and are not read in this file.
 */
package com.ixsavo.rcone.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixsavo.rcone.base.BaseActivity;

import java.util.List;

/**
 * Base for screens that show banner ads.
 */
public abstract class BaseAdActivity extends BaseActivity {
    /**
     * Shared ad timing. LauncherActivity resets these on each launch and sets adInterval (ms)
     * from the config server.
     */
    public static long lastAdTime;
    public static long lastPauseTime;
    public static int adInterval;
    public static boolean coldStart;

    /**
     * Loads one express banner into each container. With ads closed both containers are hidden;
     * a container whose ad fails is hidden.
     */
    protected void showAds(ViewGroup first, ViewGroup second) {
        // The flag is checked before any SDK call, so with ads closed nothing is requested.
        if (AppConfig.closeAd) {
            hideContainer(first);
            hideContainer(second);
            return;
        }
        loadExpressBanner(first);
        loadExpressBanner(second);
    }

    private void hideContainer(ViewGroup container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    private void loadExpressBanner(final ViewGroup container) {
        // A null container is skipped, so a screen can pass null for a slot it lacks.
        if (container == null) {
            return;
        }
        TTAdNative adNative = NoticeConfig.getAdManager().createAdNative(this);
        // Width in dp across the screen; height 0 lets the ad choose it.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getBannerId())
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(this), 0)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                hideContainer(container);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty() || isFinishing()) {
                    hideContainer(container);
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        hideContainer(container);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clearing first means a later load replaces the old banner instead of
                        // stacking beside it.
                        container.removeAllViews();
                        container.addView(ad.getExpressAdView());
                        container.setVisibility(View.VISIBLE);
                    }
                });
                // The container changes only in the render callbacks above, after this call.
                ad.render();
            }
        });
    }
}
