package com.ixsavo.rcone.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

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
        XXPermissions.with(activity)
                .permission(PERMISSIONS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        callback.onDenied();
                    }

                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // Some granted and some denied also reaches onDenied(), which handles it.
                        if (all) {
                            callback.onGranted();
                        }
                    }
                });
        return true;
    }
}
