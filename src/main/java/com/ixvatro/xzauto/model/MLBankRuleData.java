/*
 * One cash record with id, money, cashState, failInfo and createTime, all as Gson-mapped Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLBankRuleData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String money;
    @Expose
    public String cashState;
    @Expose
    public String failInfo;
    @Expose
    public String createTime;
}
