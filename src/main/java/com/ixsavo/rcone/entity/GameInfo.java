/*
 * Holds the image path, name and tag of one game entry. getRealImgUrl puts the fixed image host in
 * front of imgUrl.
 */
package com.ixsavo.rcone.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GameInfo {
    private String imgUrl;
    private String name;
    private String tag;

    public GameInfo() {
        this(null, null, null, 7, null);
    }

    public GameInfo(String imgUrl, String name, String tag) {
        this.imgUrl = imgUrl;
        this.name = name;
        this.tag = tag;
    }

    /**
     * Each set bit of defaults swaps its argument for "": bit 1 for imgUrl, bit 2 for name and bit
     * 4 for tag. The no-arg constructor passes 7 (1+2+4), so all three fields start empty.
     */
    public GameInfo(String imgUrl, String name, String tag, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : imgUrl, (defaults & 2) != 0 ? "" : name, (defaults & 4) != 0 ? "" : tag);
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRealImgUrl() {
        return "http://img.example/" + this.imgUrl;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }
}
