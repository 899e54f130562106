/*
 * Holds one order row with most of MLOrderDetailData's fields. It lacks headPic, companyName,
 * productId and remark, and adds clickstate. It also carries both groupNumber and group_number,
 * which are filled from separate JSON keys.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLOrderListData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String name;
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
    public String clickstate;

}
