/*
 * Gson-mapped pair of a phone number and a code, both held as strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLWallCashData implements Serializable {

    @Expose
    public String phone;
    @Expose
    public String code;
}
