/*
 * One integral product: id, name, price, market price, pictures, content, status and contact
 * mobile, each a Gson-mapped String.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLIntegralData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String price;
    @Expose
    public String marketPrice;
    @Expose
    public String productPictures;
    @Expose
    public String picture;
    @Expose
    public String content;
    @Expose
    public String status;
    @Expose
    public String mobile;
}
