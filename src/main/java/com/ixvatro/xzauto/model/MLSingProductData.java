/*
 * Holds a productId with a number string, both read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLSingProductData implements Serializable {

    @Expose
    public String number;
    @Expose
    public String productId;
}
