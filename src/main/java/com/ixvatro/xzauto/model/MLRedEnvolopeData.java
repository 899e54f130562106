/*
 * Holds redCount, redNorm and redMoney strings read together from one JSON object.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLRedEnvolopeData implements Serializable {
    @Expose
    public String redCount;
    @Expose
    public String redNorm;
    @Expose
    public String redMoney;
}
