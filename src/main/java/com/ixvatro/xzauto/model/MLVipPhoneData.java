/*
 * Gson-mapped pair of a phone number and its price, both kept as strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLVipPhoneData implements Serializable {

    @Expose
    public String phone;
    @Expose
    public String price;

}
