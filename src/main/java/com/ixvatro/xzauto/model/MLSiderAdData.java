/*
 * Holds one entry: mobile, id, name, picture, price, content, status and create_time. create_time
 * stays in snake_case to match its JSON key.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLSiderAdData implements Serializable {

    @Expose
    public String mobile;
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String picture;
    @Expose
    public String price;
    @Expose
    public String content;
    @Expose
    public String status;
    @Expose
    public String create_time;
}
