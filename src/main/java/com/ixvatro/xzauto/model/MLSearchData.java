/*
 * Holds a successCount and an allMoney total, both as strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLSearchData implements Serializable {

    @Expose
    public String successCount;
    @Expose
    public String allMoney;
}
