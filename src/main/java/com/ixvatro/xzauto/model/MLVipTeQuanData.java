/*
 * Gson-mapped entry with a numeric id, a name and an order number kept as a string.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLVipTeQuanData implements Serializable {

    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public String orderNum;

}
