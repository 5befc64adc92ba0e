/*
 * Holds one title and URL pair, the element type of ImgTextInfo's list.
 */
package com.ixsavo.rcone.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImgTextSingleInfo {
    private String title;
    private String url;

    public ImgTextSingleInfo() {
        this(null, null, 3, null);
    }

    public ImgTextSingleInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * Bit 1 of defaults empties title and bit 2 empties url. The no-arg constructor passes 3, so
     * both fields start as "".
     */
    public ImgTextSingleInfo(String title, String url, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : title, (defaults & 2) != 0 ? "" : url);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
