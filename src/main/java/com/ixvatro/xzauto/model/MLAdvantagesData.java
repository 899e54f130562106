/*
 * List-row form of a product: images, name, both prices, release time, quality, id and city, each
 * a Gson-mapped String.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLAdvantagesData implements Serializable{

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
    public String quality;
    @Expose
    public String id;
    @Expose
    public String cityName;

}
