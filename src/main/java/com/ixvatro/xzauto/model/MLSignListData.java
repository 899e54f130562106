/*
 * Holds one row of createTime, number and state strings read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLSignListData implements Serializable {
    @Expose
    public String createTime;
    @Expose
    public String number;
    @Expose
    public String state;
}
