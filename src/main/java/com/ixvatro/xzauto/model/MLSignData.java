/*
 * Holds isSign together with head picture, account, address and area, integral, balance and two
 * phone fields. isSign is a String, so callers must compare its text, not a boolean.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLSignData implements Serializable {
    @Expose
    public String isSign;
    @Expose
    public String headPic;
    @Expose
    public String userAccount;
    @Expose
    public String mechanicsAddress;
    @Expose
    public String mechanicsArea;
    @Expose
    public String integral;
    @Expose
    public String balance;
    @Expose
    public String servicePhone;
    @Expose
    public String depotPhones;
}
