/*
 * Summary of one business: user and company ids, name, phones, major name, images, address,
 * picture, satisfaction, sideline, the red* values, comment count and ordering.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLBizInformationData implements Serializable {
    @Expose
    public String userId;
    @Expose
    public String companyName;
    @Expose
    public String companyPhones;
    @Expose
    public List<String> servicePhone;
    @Expose
    public String homeReminderOrder;
    @Expose
    public String companyId;
    @Expose
    public String marjorName;
    @Expose
    public String companyImages;
    @Expose
    public String companyAddress;
    @Expose
    public String companyPicture;
    /**
     * star is an int and reads as 0 when absent. servicePhone is a list, and every other field is
     * a String.
     */
    @Expose
    public int star;
    @Expose
    public String satisfaction;
    @Expose
    public String redMoney;
    @Expose
    public String sideline;
    @Expose
    public String redNorm;
    @Expose
    public String commentsCount;
    @Expose
    public String redCount;
}
