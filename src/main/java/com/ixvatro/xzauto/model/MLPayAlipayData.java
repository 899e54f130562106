/*
 * Holds an alipay string and a recordNumber, both read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLPayAlipayData implements Serializable {
    @Expose
    public String alipay;
    @Expose
    public String recordNumber;
}
