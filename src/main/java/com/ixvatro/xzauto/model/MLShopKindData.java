/*
 * Holds one node with typeId, id, name, status, image and superId; child nests further nodes of
 * the same type.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLShopKindData implements Serializable {

    @Expose
    public String typeId;
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String status;
    @Expose
    public String image;
    @Expose
    public String superId;

    public List<MLShopKindData> child;

    public String sortLetters;
}
