/*
 * Turns the camera torch on or off on a new background thread and reports the outcome through a
 * callback. All camera state is static and shared: one Camera, its Parameters, the flash mode read
 * when it opened, and an offscreen preview texture. Turning on opens the camera if needed, sets
 * torch mode and starts preview; turning off stops preview, sets flash off, then writes back the
 * saved mode and releases the camera. Caught exceptions are printed and the camera is released, so
 * a later call opens it afresh.
 */
package com.ixsavo.rcone.common;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

public class FlashLight {
    private static FlashLight instance;
    /**
     * Flash mode the camera reported when it was opened, written back before release; it falls
     * back to off when none is reported.
     */
    private static String savedFlashMode;

    private static Camera camera;
    private static Camera.Parameters cameraParams;
    private static SurfaceTexture previewTex;

    public interface FlashCallback {
        void onResult(boolean success);
    }


    private FlashLight() {
    }

    private synchronized void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public static FlashLight getInstance() {
        if (instance == null) {
            instance = new FlashLight();
        }
        return instance;
    }

    /**
     * Returns at once; the callback runs on the new worker thread, not the caller's, so a callback
     * that touches views has to switch to the main thread.
     */
    public void switchFlash(boolean enabled, FlashCallback flashCallback) {
        new Thread(() -> applyFlash(enabled, flashCallback)).start();
    }

    private void applyFlash(boolean enabled, FlashCallback flashCallback) {
        boolean success = true;
        if (enabled) {
            success = turnOn();
        } else {
            turnOff();
        }

        // Reports whether the torch went on; turning off always ends with the camera released.
        flashCallback.onResult(success);
    }

    private synchronized void turnOff() {
        try {
            if (camera != null) {
                camera.stopPreview();
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParams);
            }

            restoreAndRelease();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    /**
     * A camera left open by an earlier turnOn is reused; if opening fails, camera stays null and
     * the method returns false.
     */
    private synchronized boolean turnOn() {
        if (camera == null) {
            openCamera();
        }
        try {
            if (camera != null) {
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
                camera.startPreview();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
        return false;
    }


    private synchronized void openCamera() {
        try {
            camera = Camera.open();
            // Preview needs a target, and one offscreen texture, kept for every opening, provides
            // one without any view.
            if (previewTex == null) {
                previewTex = new SurfaceTexture(0);
            }
            camera.setPreviewTexture(previewTex);
        } catch (Exception e) {
            e.printStackTrace();
            restoreAndRelease();
        }

        if (camera != null) {
            cameraParams = camera.getParameters();
            savedFlashMode = cameraParams.getFlashMode();
        }

        if (savedFlashMode == null) {
            savedFlashMode = Camera.Parameters.FLASH_MODE_OFF;
        }
    }

    /**
     * The saved mode is written back before releasing; if that write throws, releaseCamera still
     * frees the camera.
     */
    private synchronized void restoreAndRelease() {
        try {
            if (camera != null) {
                cameraParams.setFlashMode(savedFlashMode);
                camera.setParameters(cameraParams);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

}
