/*
 * Stand-in for XXPermissions' request builder (not served here), kept under its short build-time
 * name `f.b.a.g_2`: e(activity) starts a request, c(permissions) adds permissions, d(callback)
 * runs it. Permissions already granted answer at once through b(granted, true); the others are
 * asked of the system (ActivityCompat.requestPermissions, through the activity's result registry)
 * and answered when the result comes back: a(denied, never), then b(granted, false) for any that
 * were granted.
 */
package f.b.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class g_2 {
    private static final AtomicInteger nextKey = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private g_2(Activity activity) {
        this.activity = activity;
    }

    public static g_2 e(Activity activity) {
        return new g_2(activity);
    }

    public g_2 c(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    public void d(final b callback) {
        final List<String> granted = new ArrayList<>();
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                asked.add(permission);
            }
        }
        if (asked.isEmpty()) {
            callback.b(granted, true);
            return;
        }
        // The result comes back through the activity's result registry, which hands
        // onRequestPermissionsResult to the launcher registered here.
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "f.b.a.g_2#" + nextKey.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String permission : asked) {
                        if (Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                never = true;
                            }
                        }
                    }
                    if (denied.isEmpty()) {
                        callback.b(granted, true);
                        return;
                    }
                    callback.a(denied, never);
                    if (!granted.isEmpty()) {
                        callback.b(granted, false);
                    }
                });
        holder[0].launch(asked.toArray(new String[0]));
    }
}
