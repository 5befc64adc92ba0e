/*
 * Holds one image path and builds its full URL in getRealImgUrl by putting a fixed image host in
 * front of it.
 */
package com.ixsavo.rcone.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BizhiInfo {
    private String path;

    public BizhiInfo() {
        this(null, 1, null);
    }

    public BizhiInfo(String path) {
        this.path = path;
    }

    /**
     * Bit 1 of defaults replaces path with "". The no-arg constructor passes 1, so new BizhiInfo()
     * starts with path "".
     */
    public BizhiInfo(String path, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : path);
    }

    public final String getPath() {
        return this.path;
    }

    public final String getRealImgUrl() {
        return "http://img.example/" + this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
