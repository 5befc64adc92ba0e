package com.ixsavo.rcone.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Asks for the phone-state and storage permissions the ad SDK uses.
 */
public class PermissionHelper {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Returns false when every permission is already granted; the callback is then not called.
     * Otherwise asks for them and returns true, and the callback gets the answer.
     */
    public static boolean checkAndRequest(Activity activity, PermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return false;
        }
        f.b.a.g_2.e(activity)
                .c(PERMISSIONS)
                .d(new f.b.a.b() {
                    @Override
                    public void a(List<String> denied, boolean never) {
                        callback.onDenied();
                    }

                    @Override
                    public void b(List<String> granted, boolean all) {
                        // Some granted and some denied also reaches a(), which handles it.
                        if (all) {
                            callback.onGranted();
                        }
                    }
                });
        return true;
    }
}
