/*
 * One collected product entry with images, name, original and present price, release time, car
 * type, quality, mileage, id and city. Every field is a Gson-mapped String.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLAdvantageCollectData implements Serializable{

    @Expose
    public String images;
    @Expose
    public String productName;
    @Expose
    public String originalPrice;
    @Expose
    public String presentPrice;
    @Expose
    public String releaseTime;
    @Expose
    public String cartype;
    @Expose
    public String quality;
    @Expose
    public String mileage;
    @Expose
    public String id;
    @Expose
    public String cityName;
}
