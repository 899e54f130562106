/*
 * Groups a list of MLShopKindData entries under one name; both fields are exposed.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLShopLogoChild implements Serializable {

    @Expose
    public String name;
    @Expose
    public List<MLShopKindData> sublist;
}
