/*
 * Holds a longitude and latitude pair as the exposed strings lng and lat.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLLocationReGist implements Serializable {

    @Expose
    public String lng;
    @Expose
    public String lat;

}
