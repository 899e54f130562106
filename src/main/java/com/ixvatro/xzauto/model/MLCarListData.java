/*
 * One product row that Gson fills with ids, prices, unit, group numbers, images and an int
 * productNum, plus local state fields. The JSON keys groupNumber and group_number land in separate
 * fields.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLCarListData implements Serializable {
    @Expose
    public String count;
    @Expose
    public String oldPrice;
    @Expose
    public String name;
    @Expose
    public String productId;
    @Expose
    public String id;
    @Expose
    public String price;
    @Expose
    public String kid;
    @Expose
    public String unit;
    @Expose
    public String memberPrice;
    @Expose
    public String groupNumber;
    @Expose
    public String group_number;
    @Expose
    public String picture;
    @Expose
    public String images;
    @Expose
    public int productNum;

    public String addplus;
    public int buyednum;
    public boolean isChoose;
    public  int position;

}
