/*
 * Phone and code Strings, both mapped by Gson.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLForgetData implements Serializable {
    @Expose
    public String phone;
    @Expose
    public String code;
}
