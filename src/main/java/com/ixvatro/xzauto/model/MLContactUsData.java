/*
 * Contact details: customer service phone, QR code, address, and the sign, today and total counts,
 * all as Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLContactUsData implements Serializable{


    @Expose
    public String customerServicePhone;
    @Expose
    public String QRCode;
    @Expose
    public String signCount;
    @Expose
    public String todayCount;
    @Expose
    public String address;
    @Expose
    public String allCount;


}
