/*
 * Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk, not served here; see TTAdSdk): a
 * splash ad. Its view is a placeholder reading "AD"; once the view is shown (attached to a
 * window) the listener hears onAdShow, and after a 3-second countdown onAdTimeOver. A tap is
 * onAdClicked. Removing the view before the end stops the countdown.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

public final class TTSplashAd {
    /** How long a shown splash stays before onAdTimeOver, in ms. */
    static final long COUNTDOWN_MS = 3000;

    private final Context context;
    private final Handler handler = TTAdSdk.mainHandler();
    private View splashView;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean ended;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Runnable timeOver = () -> {
        ended = true;
        if (listener != null) {
            listener.onAdTimeOver();
        }
    };

    public View getSplashView() {
        if (splashView == null) {
            final View view = TTAdSdk.placeholder(context, Color.rgb(0x33, 0x66, 0xcc), 0);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (ended) {
                        return;
                    }
                    // Posted: the listener is usually set just after the view is added.
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onAdShow(v, getInteractionType());
                        }
                    });
                    handler.removeCallbacks(timeOver);
                    handler.postDelayed(timeOver, COUNTDOWN_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(timeOver);
                }
            });
            splashView = view;
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }
}
