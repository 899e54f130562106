/*
 * Wraps a list of Major business kinds, each with id, image, name, status, logistics flag and
 * parent superId.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MLBizKindData implements Serializable {

    /**
     * Starts as an empty list, so a freshly constructed instance never has a null major.
     */
    @Expose
    public List<Major> major = new ArrayList<>();

    public class Major implements Serializable{
        @Expose
        public String id;
        @Expose
        public String image;
        @Expose
        public String name;
        @Expose
        public String status;
        @Expose
        public String isLogistics;
        @Expose
        public String superId;
    }
}
