/*
 * One selectable insurance option with price, name and id; isSelected is an int that reads as 0
 * when absent.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLInsuranceRecordChildData implements Serializable {
    @Expose
    public String price;
    @Expose
    public String name;
    @Expose
    public String id;
    @Expose
    public int isSelected;


}
