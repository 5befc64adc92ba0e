/*
 * Stand-in for XXPermissions' result callback (OnPermissionCallback, not served here).
 * onDenied(denied, never): the permissions refused, never = true when one of them may not be asked
 * again. onGranted(granted, all): the permissions granted, all = true when every one asked was.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onDenied(List<String> denied, boolean never);

    void onGranted(List<String> granted, boolean all);
}
