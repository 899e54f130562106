/*
 * Holds one product row from a search: ids, name and mobile, three price fields, number, unit and
 * count, service and evaluation figures, sales, images, status, ordering, group number, city,
 * shelve state, detail, picture, carId and parameter info. All fields are exposed strings, numbers
 * included, so any sorting or arithmetic needs parsing first.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLShopProductSearch implements Serializable {

    @Expose
    public String id;
    @Expose
    public String typeId;
    @Expose
    public String name;
    @Expose
    public String mobile;
    @Expose
    public String price;
    @Expose
    public String oldPrice;
    @Expose
    public String memberPrice;
    @Expose
    public String number;
    @Expose
    public String unit;
    @Expose
    public String count;
    @Expose
    public String applyId;
    @Expose
    public String afterService;
    @Expose
    public String evaluationCount;
    @Expose
    public String sales;
    @Expose
    public String images;
    @Expose
    public String commpanyId;
    @Expose
    public String status;
    @Expose
    public String commentPoints;
    @Expose
    public String orderNum;
    @Expose
    public String groupNumber;
    @Expose
    public String cityId;
    @Expose
    public String shelveState;
    @Expose
    public String createTime;
    @Expose
    public String detail;
    @Expose
    public String picture;
    @Expose
    public String carId;
    @Expose
    public String paramsInfo;


}
