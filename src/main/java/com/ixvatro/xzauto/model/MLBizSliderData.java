/*
 * One slider entry for a business: ids, image and picture strings, content path, type, city and
 * order number, all Gson-mapped.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLBizSliderData implements Serializable {

    @Expose
    public String id;
    @Expose
    public String companyId;
    @Expose
    public String image;
    @Expose
    public String contentPath;
    @Expose
    public String type;
    @Expose
    public String picture;
    @Expose
    public String cityId;
    @Expose
    public String orderNum;
    
}
