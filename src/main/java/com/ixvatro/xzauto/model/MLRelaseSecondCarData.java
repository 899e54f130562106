/*
 * Holds one record row: cartype, releaseTime, state, cityName, presalePrice, mileage, nakedcar and
 * images. All are exposed strings, the numbers included.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLRelaseSecondCarData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String cartype;
    @Expose
    public String releaseTime;
    @Expose
    public String state;
    @Expose
    public String cityName;
    @Expose
    public String presalePrice;
    @Expose
    public String mileage;
    @Expose
    public String nakedcar;
    @Expose
    public String images;
}
