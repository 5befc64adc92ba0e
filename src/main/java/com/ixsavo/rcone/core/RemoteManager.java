package com.ixsavo.rcone.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Single shared manager that MainActivity attaches to in ad mode 2.
 */
public class RemoteManager {
    private static RemoteManager instance;

    private WeakReference<Activity> activity;
    private boolean enabled = true;

    private RemoteManager() {
    }

    public static synchronized RemoteManager getInstance() {
        if (instance == null) {
            instance = new RemoteManager();
        }
        return instance;
    }

    /**
     * Held weakly, so an attached activity can still be collected after it is destroyed.
     */
    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
