/*
 * Account summary with balance, account name, service and depot phones, mechanics address and
 * area, integral and uid, all as Strings from Gson.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLBizSigndata implements Serializable {

    @Expose
    public String balance;

    @Expose
    public String userAccount;
    @Expose
    public String servicePhone;
    @Expose
    public String uid;
    @Expose
    public String depotPhones;
    @Expose
    public String mechanicsAddress;
    @Expose
    public String mechanicsArea;
    @Expose
    public String integral;

}
