/*
 * One product offered by a business: ids for company, car, apply, type and city, shelve state,
 * three prices, images, counts, status, after-service text, unit, group and number, detail, sales,
 * order, mobile, evaluation and comment scores, and paramsInfo. Every field is a Gson-mapped
 * String, so oldPrice, price and memberPrice must be parsed before comparing or adding.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLBizSaleData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String commpanyId;
    @Expose
    public String carId;
    @Expose
    public String name;
    @Expose
    public String applyId;
    @Expose
    public String shelveState;
    @Expose
    public String oldPrice;
    @Expose
    public String price;
    @Expose
    public String memberPrice;
    @Expose
    public String images;
    @Expose
    public String typeId;
    @Expose
    public String count;
    @Expose
    public String status;
    @Expose
    public String afterService;
    @Expose
    public String createTime;
    @Expose
    public String unit;
    @Expose
    public String groupNumber;
    @Expose
    public String number;
    @Expose
    public String detail;
    @Expose
    public String sales;
    @Expose
    public String cityId;
    @Expose
    public String picture;
    @Expose
    public String orderNum;
    @Expose
    public String mobile;
    @Expose
    public String evaluationCount;
    @Expose
    public String commentPoints;
    @Expose
    public String paramsInfo;
}
