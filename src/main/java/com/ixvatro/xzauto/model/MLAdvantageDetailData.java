/*
 * Full detail of one product listing: images, name, both prices, introduction, quality,
 * displacement, publisher contact, release time, carSubtyps and city. All fields are Gson-mapped
 * Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLAdvantageDetailData implements Serializable{


    @Expose
    public String images;
    @Expose
    public String productName;
    @Expose
    public String presentPrice;
    @Expose
    public String originalPrice;
    @Expose
    public String introduce;
    @Expose
    public String quality;
    @Expose
    public String displacement;
    @Expose
    public String publisherName;
    @Expose
    public String publisherPhone;
    @Expose
    public String releaseTime;
    @Expose
    public String carSubtyps;
    @Expose
    public String id;
    /**
     * Kept apart from isCollectionFlag below; with Gson's default naming, each field reads only
     * the JSON key spelled exactly like it.
     */
    @Expose
    public String isCollection;
    @Expose
    public String cityName;
    @Expose
    public String isCollectionFlag;
}
