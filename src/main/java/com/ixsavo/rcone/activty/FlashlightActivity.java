/*
 * Toggles the device flashlight from one image button and mirrors the state in the button's
 * drawable level and a background image. A tap first requests the camera permission, and only a
 * full grant reaches switchFlashlight. switchFlashlight reads the current level to pick the
 * direction and passes it to the FlashLight singleton. Its callback then sets the level and
 * background from the outcome, so the icon level is the only on/off state this screen keeps. Views
 * are looked up through the memoizing findCachedView.
 */
package com.ixsavo.rcone.activty;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ixsavo.rcone.R;
import com.ixsavo.rcone.ViewIds;
import com.ixsavo.rcone.ad.BaseAdActivity;
import com.ixsavo.rcone.common.FlashLight;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;

/**
 * 手电筒
 */
public final class FlashlightActivity extends BaseAdActivity {

    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flashlight;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("手电筒");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.ibFlashlight)).setImageLevel(2);
        ((QMUIAlphaImageButton) findCachedView(ViewIds.ibFlashlight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                requestPermission(FlashlightActivity.this);
            }
        });
        showAds((FrameLayout) findCachedView(ViewIds.firstAdContainer),
                (FrameLayout) findCachedView(ViewIds.secondAdContainer));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static bridge so the anonymous click listener can reach the private permission request.
     */
    public static final void requestPermission(FlashlightActivity flashlightActivity) {
        flashlightActivity.requestCameraPermission();
    }

    private final void requestCameraPermission() {
        // The permission is requested again on every tap, and the callback decides whether the
        // switch happens.
        XXPermissions.with(self).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                Toast.makeText(FlashlightActivity.this, "没有权限，无法操作手电筒！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only part of the request was granted, and that is treated like
                // a denial.
                if (all) {
                    FlashlightActivity.toggleFlashlight(FlashlightActivity.this);
                } else {
                    Toast.makeText(FlashlightActivity.this, "没有权限，无法操作手电筒！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Static bridge from the permission callback to the private switchFlashlight.
     */
    public static final void toggleFlashlight(FlashlightActivity flashlightActivity) {
        flashlightActivity.switchFlashlight();
    }

    private final void switchFlashlight() {
        ImageButton imageButton = (QMUIAlphaImageButton) findCachedView(ViewIds.ibFlashlight);
        Drawable drawable = imageButton.getDrawable();
        // 图标 level 为 2 时表示手电筒当前处于关闭状态
        final boolean turnOn = drawable.getLevel() == 2;
        // The UI follows the result: level 1 and the "on" background after switching on, level 2
        // and "off" after switching off or failing to switch on. This keeps the next tap's
        // direction in step with the icon.
        FlashLight.getInstance().switchFlash(turnOn, new FlashLight.FlashCallback() {
            @Override
            public final void onResult(boolean success) {
                ImageButton button;
                int level;
                // Only a successful switch-on shows the on state. Every other outcome, including
                // any switch-off result, sets level 2 and the off background.
                if (turnOn && success) {
                    ((FrameLayout) findCachedView(ViewIds.flashlightBg))
                            .setBackgroundResource(R.mipmap.ic_flashlight_bg_on);
                    button = (QMUIAlphaImageButton) findCachedView(ViewIds.ibFlashlight);
                    level = 1;
                } else {
                    ((FrameLayout) findCachedView(ViewIds.flashlightBg))
                            .setBackgroundResource(R.mipmap.ic_flashlight_bg_off);
                    button = (QMUIAlphaImageButton) findCachedView(ViewIds.ibFlashlight);
                    level = 2;
                }
                button.setImageLevel(level);
            }
        });
    }

    /**
     * Same view cache as the other screens: each id is resolved once and then served from
     * viewCache.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }
}
