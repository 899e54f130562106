/*
 * Holds one entry with companyId, image, type, picture, cityId and orderNum. It has the same shape
 * as MLShopIntegralData except that picture replaces contentPath.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLShopSliderData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String companyId;
    @Expose
    public String image;
    @Expose
    public String type;
    @Expose
    public String picture;
    @Expose
    public String cityId;
    @Expose
    public String orderNum;
}
