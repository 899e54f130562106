/*
 * Feedback text and the id of the sending user, both Gson-mapped Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLFeedBackData implements Serializable {
    @Expose
    public String feedBackDetail;
    @Expose
    public String userId;
}
