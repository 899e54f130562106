/*
 * Describes an app release with a download link, an isEnforce flag, a version string and detail
 * text, all as Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLAppVersionData implements Serializable {
    @Expose
    public String downloadLink;
    @Expose
    public String isEnforce;
    @Expose
    public String version;
    @Expose
    public String detail;
}
