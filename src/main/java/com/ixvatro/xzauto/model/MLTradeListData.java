/*
 * Holds one record row: record number and type, total and pay type, isUseRed with redMoney,
 * company and depot each with a rebate, balance, beneficiary, return time and head picture.
 * isUseRed is a String flag, and every amount is text that needs parsing before arithmetic.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLTradeListData implements Serializable {
    @Expose
    public String createTime;
    @Expose
    public String recordNumber;
    @Expose
    public String recordType;
    @Expose
    public String allMoney;
    @Expose
    public String payType;
    @Expose
    public String isUseRed;
    @Expose
    public String redMoney;
    @Expose
    public String kid;
    @Expose
    public String companyId;
    @Expose
    public String companyRebate;
    @Expose
    public String depotId;
    @Expose
    public String depotRebate;
    @Expose
    public String balance;
    @Expose
    public String beneficiary;
    @Expose
    public String returnTime;
    @Expose
    public String headPic;

}
