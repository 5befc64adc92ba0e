/*
 * Stores a product's title and image path as a LitePal model. Extending LitePalSupport gives it
 * the library's save and query operations.
 */
package com.ixsavo.rcone.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.litepal.crud.LitePalSupport;

public final class MyProduct extends LitePalSupport {
    private String imgPath;
    private String title;

    public MyProduct() {
        this(null, null, 3, null);
    }

    public MyProduct(String title, String imgPath) {
        this.title = title;
        this.imgPath = imgPath;
    }

    /**
     * Bit 1 of defaults empties title and bit 2 empties imgPath. The no-arg constructor passes 3,
     * so both fields start as "".
     */
    public MyProduct(String title, String imgPath, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : title, (defaults & 2) != 0 ? "" : imgPath);
    }

    public final String getImgPath() {
        return this.imgPath;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
