/*
 * Holds one list row with id, cartype, releaseTime, cityName, presalePrice, mileage and images,
 * all as exposed strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLSecondCarListData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String cartype;
    @Expose
    public String releaseTime;
    @Expose
    public String cityName;
    @Expose
    public String presalePrice;
    @Expose
    public String mileage;
    @Expose
    public String images;
}
