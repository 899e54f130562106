/*
 * Holds one product entry: id, name, mobile, picture, productPictures, content, price, status and
 * createTime, all as exposed strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLPointShopData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String mobile;
    @Expose
    public String picture;
    @Expose
    public String productPictures;
    @Expose
    public String content;
    @Expose
    public String price;
    @Expose
    public String status;
    @Expose
    public String createTime;
}
