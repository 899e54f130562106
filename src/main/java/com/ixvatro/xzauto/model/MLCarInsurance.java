/*
 * One car insurance entry: an int id plus name, image, order_num, success_count, today_poundage
 * and head_pic Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLCarInsurance implements Serializable {
    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public String image;
    @Expose
    public String order_num;
    @Expose
    public String success_count;
    @Expose
    public String today_poundage;
    @Expose
    public String head_pic;
}
