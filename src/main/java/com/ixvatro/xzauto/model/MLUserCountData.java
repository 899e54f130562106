/*
 * Gson-mapped payload holding a total, kept as a string, and a list of users, each with an id, a
 * name and a service phone number.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLUserCountData implements Serializable {

    @Expose
    public String total;
    @Expose
    public List<MLUserList> userList;

    public class MLUserList implements Serializable {
        @Expose
        public String userId;
        @Expose
        public String userName;
        @Expose
        public String servicePhone;
    }
}
