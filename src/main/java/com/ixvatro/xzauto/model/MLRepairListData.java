/*
 * Holds one list row: id, thisTime, carmasterName, carTypeName, carNumber, maintainPrice and
 * phone, all as exposed strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLRepairListData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String thisTime;
    @Expose
    public String carmasterName;
    @Expose
    public String carTypeName;
    @Expose
    public String carNumber;
    @Expose
    public String maintainPrice;
    @Expose
    public String phone;
}
