/*
 * Groups a title, a description, an integer type and a list of ImgTextSingleInfo title-URL entries
 * into one block of text and images.
 */
package com.ixsavo.rcone.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class ImgTextInfo {
    private String desc;
    private List<ImgTextSingleInfo> list;
    private String title;
    private int type;

    public ImgTextInfo() {
        this(null, null, 0, null, 15, null);
    }

    /**
     * Stores the list reference as given, so the caller's list and this object share one list.
     */
    public ImgTextInfo(String title, String desc, int type, List<ImgTextSingleInfo> list) {
        this.title = title;
        this.desc = desc;
        this.type = type;
        this.list = list;
    }

    /**
     * Bits of defaults choose which arguments are replaced: 1 sets title to "", 2 sets desc to "",
     * 4 sets type to 0 and 8 sets list to a new ArrayList. The no-arg constructor passes 15
     * (1+2+4+8), so getList() then returns an empty list rather than null.
     */
    public ImgTextInfo(String title, String desc, int type, List list, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : title, (defaults & 2) != 0 ? "" : desc, (defaults & 4) != 0 ? 0 : type, (defaults & 8) != 0 ? new ArrayList() : list);
    }

    public final String getDesc() {
        return this.desc;
    }

    public final List<ImgTextSingleInfo> getList() {
        return this.list;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setList(List<ImgTextSingleInfo> list) {
        this.list = list;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
