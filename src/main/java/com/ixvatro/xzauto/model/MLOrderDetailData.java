/*
 * Holds the full detail of one order read from JSON: product, price and quantity fields, payment
 * fields, delivery and logistics data, status and times, and user, company and product
 * identifiers. Every field is an exposed String, prices and counts included, so comparisons or
 * sums need parsing first.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLOrderDetailData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String headPic;
    @Expose
    public String productName;
    @Expose
    public String groupNumber;
    @Expose
    public String price;
    @Expose
    public String count;
    @Expose
    public String logistics;
    @Expose
    public String createTime;
    @Expose
    public String number;
    @Expose
    public String unit;
    @Expose
    public String deliveryAddress;
    @Expose
    public String alipay;
    @Expose
    public String moneyType;
    @Expose
    public String weixinpay;
    @Expose
    public String allMoney;
    @Expose
    public String status;
    @Expose
    public String companyName;
    @Expose
    public String orderId;
    @Expose
    public String banlance;
    @Expose
    public String payType;
    @Expose
    public String memberPrice;
    @Expose
    public String userId;
    @Expose
    public String hxUser;
    @Expose
    public String productId;
    @Expose
    public String kid;
    @Expose
    public String picture;
    @Expose
    public String servicePhone;
    @Expose
    public String orderTime;
    @Expose
    public String orderState;
    @Expose
    public String group_number;
    @Expose
    public String oldPrice;
    @Expose
    public String remark;
}
