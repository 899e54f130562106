/*
 * One car insurance record: state, plate, driver and ID card photos, phone, head picture, company
 * ids and name, depot, car type, price and options. With Gson's default naming, snake_case and
 * camelCase keys are each read exactly as the fields are spelled.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLInsuranceRecordData implements Serializable {
    @Expose
    public int id;
    @Expose
    public String create_time;
    @Expose
    public String state;
    @Expose
    public String car_no;
    @Expose
    public String driver_pic;
    @Expose
    public String telephone;
    @Expose
    public String headPic;
    @Expose
    public int insurance_company_id;
    @Expose
    public String id_card_back;
    @Expose
    public String icName;
    /**
     * A double, unlike the String prices in other models; a missing value reads as 0.0.
     */
    @Expose
    public double price;
    @Expose
    public String depot_id;
    @Expose
    public String icId;
    @Expose
    public String id_card;
    @Expose
    public String car_type;
    @Expose
    public String options;
    @Expose
    public String driver_license_copy;
}
