/*
 * A category node with id, superId, status, imageId and a logistics flag, plus sortLetters and
 * searchKeyWord, which lack @Expose and are set locally.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLCategoryData implements Serializable {
    /**
     * Fixed so that Java serialization still accepts stored instances after compatible field
     * changes.
     */
    private static final long serialVersionUID = -8337224921705988278L;
    @Expose
    public String name;
    @Expose
    public String superId;
    @Expose
    public String id;
    @Expose
    public String status;
    @Expose
    public String imageId;
    @Expose
    public String isLogistics;

    public String sortLetters;

    public String searchKeyWord = "";
}
