/*
 * Three counter Strings, myCollections, myDetails and myCounts, each mapped by Gson.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLInteractCountData implements Serializable {
    @Expose
    public String myCollections;
    @Expose
    public String myDetails;
    @Expose
    public String myCounts;
}
