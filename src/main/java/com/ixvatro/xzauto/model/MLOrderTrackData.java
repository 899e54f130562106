/*
 * Holds productName, allMoney, logistics, createTime and deliveryAddress for one order, all as
 * strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

public class MLOrderTrackData {
    @Expose
    public String productName;
    @Expose
    public String allMoney;
    @Expose
    public String logistics;
    @Expose
    public String createTime;
    @Expose
    public String deliveryAddress;
}
