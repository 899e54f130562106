/*
 * One comment on a company: content, company user name, commenter and company ids, point score,
 * time, status and kid, all as Gson-mapped Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLDissCussData implements Serializable {
    @Expose
    public String content;
    @Expose
    public String commpanyUserName;
    @Expose
    public String createTime;
    @Expose
    public String id;
    @Expose
    public String point;
    @Expose
    public String kid;
    @Expose
    public String commentUserId;
    @Expose
    public String companyId;
    @Expose
    public String status;
}
