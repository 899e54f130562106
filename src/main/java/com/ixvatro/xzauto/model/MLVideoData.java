/*
 * Gson-mapped record of a single video: its url, display name and numeric id.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLVideoData implements Serializable {

    @Expose
    public String url;

    @Expose
    public String name;

    @Expose
    public int id;

}
