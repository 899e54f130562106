/*
 * Gson-mapped feedback record whose eight fields are all strings, so ids, status codes, timestamps
 * and images arrive as raw text that callers must interpret themselves.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeFeedbackListData implements Serializable {

    @Expose
    public String id;

    @Expose
    public String userId;

    @Expose
    public String status;

    @Expose
    public String feedbackDetail;

    @Expose
    public String createTime;

    @Expose
    public String replay;

    @Expose
    public String feedbackState;

    @Expose
    public String feedbackImages;

}
