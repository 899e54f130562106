/*
 * Holds an alipay string paired with an orderId, both read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLPayAlipayShopData implements Serializable {
    @Expose
    public String alipay;
    @Expose
    public String orderId;
}
