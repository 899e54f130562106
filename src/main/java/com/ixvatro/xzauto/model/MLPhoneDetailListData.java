/*
 * Holds one row of kid, servicePhone, phoneLength and createTime, all as strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLPhoneDetailListData implements Serializable {
    @Expose
    public String kid;
    @Expose
    public String servicePhone;
    @Expose
    public String phoneLength;
    @Expose
    public String createTime;
}
