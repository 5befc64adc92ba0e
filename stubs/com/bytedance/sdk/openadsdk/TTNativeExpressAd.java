/*
 * Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk, not served here; see TTAdSdk): an
 * express (banner) ad. render() builds its placeholder view reading "AD" (the slot's express
 * height in dp, 50 dp when none) and answers onRenderSuccess, posted to the main thread; once the
 * view is shown the listener hears onAdShow; a tap is onAdClicked. destroy() takes the view out of
 * its parent and stops further callbacks.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class TTNativeExpressAd {
    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private View adView;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp > 0 ? heightDp : 50;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        final View view = getExpressAdView();
        TTAdSdk.mainHandler().post(() -> {
            if (!destroyed && listener != null) {
                listener.onRenderSuccess(view, widthDp, heightDp);
            }
        });
    }

    public View getExpressAdView() {
        if (adView == null && !destroyed) {
            View view = TTAdSdk.placeholder(context, Color.rgb(0xcc, 0x66, 0x33), heightDp);
            view.setOnClickListener(v -> {
                if (!destroyed && listener != null) {
                    listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!destroyed && listener != null) {
                        listener.onAdShow(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            adView = view;
        }
        return adView;
    }

    public void destroy() {
        destroyed = true;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        listener = null;
    }
}
