/*
 * Holds one entry with id, title, summary, link, createTime, status and content, all read from
 * JSON as strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLShareData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String title;
    @Expose
    public String summary;
    @Expose
    public String link;
    @Expose
    public String createTime;
    @Expose
    public String status;
    @Expose
    public String content;
}
