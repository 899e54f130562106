/*
 * Holds one record's full detail: this and next times, carnumber, status, maintain price,
 * partners, product and detail, mechanicsId, car type, carmasterName, mileage and phone. The car
 * number is spelled carnumber here but carNumber in MLRepairListData, so each maps to a different
 * JSON key.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLRepairDetailData  implements Serializable  {
    @Expose
    public String id;
    @Expose
    public String thisTime;
    @Expose
    public String nextTime;
    @Expose
    public String carnumber;
    @Expose
    public String status;
    @Expose
    public String maintainPrice;
    @Expose
    public String maintainPartners;
    @Expose
    public String maintainProduct;
    @Expose
    public String maintainDetail;
    @Expose
    public String mechanicsId;
    @Expose
    public String carTypeName;
    @Expose
    public String carmasterName;
    @Expose
    public String mileage;
    @Expose
    public String phone;
}
