/*
 * Holds id, typeId, name and logo strings for one entry read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLShopSelectData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String typeId;
    @Expose
    public String name;
    @Expose
    public String logo;
}
