/*
 * Describes one small home banner with id, url and content Strings, all mapped by Gson.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HomeSmallBannerData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String url;
    @Expose
    public String content;
}
