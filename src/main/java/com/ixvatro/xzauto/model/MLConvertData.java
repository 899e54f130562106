/*
 * One record with a head image, name, create time and price, all as Gson-mapped Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLConvertData implements Serializable {
    @Expose
    public String headImg;
    @Expose
    public String name;
    @Expose
    public String createTime;
    @Expose
    public String price;
}
