/*
 * Holds partname, partmoney and keepTime. The constructor takes them in the order partname,
 * keepTime, partmoney. position has no @Expose, so Gson set to require the annotation skips it.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLRepairData implements Serializable {

    @Expose
    public String partname;
    @Expose
    public String partmoney;
    @Expose
    public String keepTime;
    public String position;

    public MLRepairData(String partname, String keepTime, String partmoney) {
        this.partname = partname;
        this.partmoney = partmoney;
        this.keepTime = keepTime;
    }
}
