/*
 * Stand-in for the activity-stack tracker of QMUI's arch module (com.qmuiteam:arch, not served
 * here), kept under its short build-time name `com.qmuiteam.qmui.arch.g_2`: d(Application) starts
 * following the activities of the application, in the order they were created.
 */
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class g_2 implements Application.ActivityLifecycleCallbacks {
    private static g_2 instance;

    private final List<Activity> stack = new ArrayList<>();

    private g_2() {
    }

    /**
     * Registers the tracker with the application; later calls keep the first tracker.
     */
    public static void d(Application application) {
        if (instance == null) {
            instance = new g_2();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
    }
}
