/*
 * Collects view ids as int constants, each copied from the R.id field of the same name, so view
 * lookups can name ids through this one class; the private constructor keeps it from being
 * instantiated.
 */
package com.ixsavo.rcone;

/**
 * View ids looked up through findCachedView/getCachedView, the R.id values of the same names.
 */
public final class ViewIds {
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int btnCreate = R.id.btnCreate;
    public static final int etQrCode = R.id.etQrCode;
    public static final int firstAdContainer = R.id.firstAdContainer;
    public static final int flashlightBg = R.id.flashlightBg;
    public static final int ibFlashlight = R.id.ibFlashlight;
    public static final int ivQrCode = R.id.ivQrCode;
    public static final int list = R.id.list;
    public static final int primaryFrame = R.id.primaryFrame;
    public static final int secondAdContainer = R.id.secondAdContainer;
    public static final int secondaryFrame = R.id.secondaryFrame;
    public static final int topBar = R.id.topBar;
    public static final int topBarOperate = R.id.topBarOperate;
    /**
     * topbar and topBar are two separate ids that differ only in letter case; each constant copies
     * its own R.id field, so picking the wrong case finds a different view.
     */
    public static final int topbar = R.id.topbar;
    public static final int tvQrCodeLength = R.id.tvQrCodeLength;

    private ViewIds() {
    }
}
