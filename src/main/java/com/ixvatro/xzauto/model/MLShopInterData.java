/*
 * Holds a companyPicture string and an id read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLShopInterData implements Serializable {
    @Expose
    public String companyPicture;
    @Expose
    public String id;
}
