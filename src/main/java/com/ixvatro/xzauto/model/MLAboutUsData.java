/*
 * Holds about-us content text and its create_time, both as Gson-mapped Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLAboutUsData implements Serializable {
    @Expose
    public String create_time;
    @Expose
    public String content;
}
