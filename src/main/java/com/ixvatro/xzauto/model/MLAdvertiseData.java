/*
 * Holds a single Gson-mapped String named unit.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLAdvertiseData implements Serializable {
    @Expose
    public String unit;
}
