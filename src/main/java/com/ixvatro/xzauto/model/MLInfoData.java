/*
 * One info item: an int id plus name, type, content, url, create_time, super_id and all_super
 * Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLInfoData implements Serializable {
    @Expose
    public String content;
    @Expose
    public String url;
    @Expose
    public String all_super;
    @Expose
    public int id;
    @Expose
    public String super_id;
    @Expose
    public String type;
    @Expose
    public String name;
    @Expose
    public String create_time;
}
