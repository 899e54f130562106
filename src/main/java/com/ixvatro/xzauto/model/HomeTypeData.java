/*
 * A home grid item with an id, a name and an int image resource id, built either by hand or by
 * Gson.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HomeTypeData implements Serializable {
    /**
     * Sets only name and imageRes, so id stays null.
     */
    public HomeTypeData(String title, int resId) {
        this.name = title;
        this.imageRes = resId;
    }

    public HomeTypeData() {
    }
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public int imageRes;
}
