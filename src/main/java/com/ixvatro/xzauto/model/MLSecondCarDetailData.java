/*
 * Holds the full detail of one car record, from type, city, mileage and displacement to price,
 * damaged parts, introduction, images and publisher contact. isCollectionFlag is a String, and
 * unlike the list row this class is not Serializable.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

public class MLSecondCarDetailData {
    @Expose
    public String id;
    @Expose
    public String cartype;
    @Expose
    public String cityName;
    @Expose
    public String mileage;
    @Expose
    public String displacement;
    @Expose
    public String licenseplateTime;
    @Expose
    public String presalePrice;
    @Expose
    public String nakedcar;
    @Expose
    public String damagedparts;
    @Expose
    public String carIntroduce;
    @Expose
    public String images;
    @Expose
    public String isCollectionFlag;
    @Expose
    public String publisherName;
    @Expose
    public String publisherPhone;
    @Expose
    public String releaseTime;
}
