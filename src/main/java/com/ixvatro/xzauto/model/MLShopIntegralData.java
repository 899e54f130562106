/*
 * Holds one entry with image, companyId, type, contentPath, cityId and orderNum. Like every other
 * field here, orderNum is a String.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLShopIntegralData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String image;
    @Expose
    public String companyId;
    @Expose
    public String type;
    @Expose
    public String contentPath;
    @Expose
    public String cityId;
    @Expose
    public String orderNum;
}
