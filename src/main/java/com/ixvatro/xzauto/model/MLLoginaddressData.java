/*
 * Holds one address entry: name, mobile, address and area, plus the id, userId and kid
 * identifiers, all as exposed strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLLoginaddressData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String mobile;
    @Expose
    public String address;
    @Expose
    public String area;
    @Expose
    public String userId;
    @Expose
    public String kid;
}
