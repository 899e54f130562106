/*
 * Detail record for one car listing: images, displacement, type, plate date, mileage, presale
 * price, city, introduction, publisher contact, release time, nakedcar and damagedparts, and a
 * collection flag. Every field is a Gson-mapped String, so mileage and presalePrice must be parsed
 * before any arithmetic.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLAccendCarDetailData implements Serializable{

    @Expose
    public String images;
    @Expose
    public String displacement;
    @Expose
    public String cartype;
    @Expose
    public String licenseplateTime;
    @Expose
    public String mileage;
    @Expose
    public String presalePrice;
    @Expose
    public String id;
    @Expose
    public String cityName;
    @Expose
    public String carIntroduce;
    @Expose
    public String publisherName;
    @Expose
    public String publisherPhone;
    @Expose
    public String releaseTime;
    @Expose
    public String nakedcar;
    @Expose
    public String damagedparts;
    @Expose
    public String isCollectionFlag;
}
