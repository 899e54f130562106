/*
 * Full profile of one business as Gson reads it: company identity, address and contacts, images,
 * ordering and promotion flags, the red* values, success, phone and comment counts, satisfaction,
 * collection state, validity end and coordinates. Almost every value is a String, so counts, money
 * and lat/lng must be parsed before use.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLBizDetailData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String userId;
    @Expose
    public String marjorName;
    @Expose
    public String status;
    @Expose
    public String homeOrder;
    @Expose
    public String carouselElect;
    @Expose
    public String orderNum;
    @Expose
    public String firstletter;
    @Expose
    public String companyName;
    @Expose
    public String companyAddress;
    @Expose
    public String companyPhones;
    @Expose
    public String linkman;
    @Expose
    public String hxUser;
    @Expose
    public String companyPicture;
    @Expose
    public String companyImages;
    @Expose
    public String productImages;
    @Expose
    public String declaration;
    @Expose
    public String sideline;
    @Expose
    public String shareUrl;
    @Expose
    public String isHomeElect;
    @Expose
    public String platformelect;
    @Expose
    public String successCount;
    @Expose
    public String redMoney;
    @Expose
    public String redNorm;
    @Expose
    public String redCount;
    @Expose
    public String satisfaction;
    @Expose
    public String phoneCount;
    @Expose
    public String commentsCount;
    @Expose
    public String isCollection;
    /**
     * This is a list, unlike companyPhones, which is a single String; it stays null when the key
     * is absent.
     */
    @Expose
    public List<String> servicePhone;
    @Expose
    public String isCarouselElect;
    @Expose
    public String validityEnd;
    /**
     * The only int field here, so a missing starNum reads as 0 rather than null.
     */
    @Expose
    public int starNum;
    @Expose
    public String lat;
    @Expose
    public String lng;
}
