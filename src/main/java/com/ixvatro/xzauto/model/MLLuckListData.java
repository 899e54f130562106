/*
 * Holds one list row with userName, name, money, percentage and createTime, all kept as strings
 * read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLLuckListData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String userName;
    @Expose
    public String name;
    @Expose
    public String money;
    @Expose
    public String percentage;
    @Expose
    public String createTime;
}
