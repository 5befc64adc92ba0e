/*
 * Wraps a single image URL string.
 */
package com.ixsavo.rcone.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImgInfo {
    private String url;

    public ImgInfo() {
        this(null, 1, null);
    }

    public ImgInfo(String url) {
        this.url = url;
    }

    /**
     * With bit 1 of defaults set, url becomes "". The no-arg constructor passes 1, so url starts
     * empty.
     */
    public ImgInfo(String url, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : url);
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
