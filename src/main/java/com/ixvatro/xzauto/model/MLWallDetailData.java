/*
 * Gson-mapped record of six string fields (banlance, allCount, createTime and others), so amounts
 * and times stay unparsed text.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLWallDetailData implements Serializable {

    @Expose
    public String banlance;
    @Expose
    public String allCount;
    @Expose
    public String createTime;
    @Expose
    public String content;
    @Expose
    public String moneyType;
    @Expose
    public String alipay;
}
