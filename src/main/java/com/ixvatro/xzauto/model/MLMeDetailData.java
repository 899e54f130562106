/*
 * Carries one user's detail as read from JSON: account, head picture, phone, code, integral,
 * balance, two addresses with area, declaration, sideline and three phone fields. Every value is a
 * String, so any arithmetic on integral or balance needs parsing first.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLMeDetailData implements Serializable {
    @Expose
    public String uid;
    @Expose
    public String userAccount;
    @Expose
    public String headPic;
    @Expose
    public String userPhone;
    @Expose
    public String code;
    @Expose
    public String integral;
    @Expose
    public String balance;
    @Expose
    public String companyAddress;
    @Expose
    public String mechanicsAddress;
    @Expose
    public String mechanicsArea;
    @Expose
    public String declaration;
    @Expose
    public String sideline;
    @Expose
    public String companyPhones;
    @Expose
    public String depotPhones;
    @Expose
    public String servicePhone;
}
