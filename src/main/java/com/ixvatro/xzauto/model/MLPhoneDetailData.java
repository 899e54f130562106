/*
 * Holds head_pic, kid, servicePhone, toName and lastTime strings. head_pic keeps its underscore so
 * that it matches that JSON key.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLPhoneDetailData implements Serializable {

    @Expose
    public String head_pic;
    @Expose
    public String kid;
    @Expose
    public String servicePhone;
    @Expose
    public String toName;
    @Expose
    public String lastTime;

}
