/*
 * One contact with userId, account, head picture, mobile and hxUser; MLGroupMemberData holds lists
 * of these.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLHXFriendData implements Serializable {
    @Expose
    public String userId;
    @Expose
    public String headPic;
    @Expose
    public String userAccount;
    @Expose
    public String mobile;
    @Expose
    public String hxUser;
}
