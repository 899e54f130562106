/*
 * Wraps one Gson-mapped String, name, in a Serializable type.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class CarInsuranceNameData implements Serializable {
    @Expose
    public String name;
}
