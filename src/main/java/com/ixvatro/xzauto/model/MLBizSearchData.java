/*
 * One business search hit: company id, name, picture, images, address, major name, comment count,
 * satisfaction, phones and order. Unlike in MLBizDetailData, servicePhone here is a single String.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLBizSearchData implements Serializable {
    @Expose
    public String companyId;
    @Expose
    public String companyName;
    @Expose
    public String companyPicture;
    @Expose
    public String companyAddress;
    @Expose
    public String marjorName;
    @Expose
    public String commentsCount;
    @Expose
    public String satisfaction;
    @Expose
    public String servicePhone;
    @Expose
    public String companyImages;
    @Expose
    public String homeReminderOrder;
    @Expose
    public String companyPhones;
    @Expose
    public String userPhone;
}
