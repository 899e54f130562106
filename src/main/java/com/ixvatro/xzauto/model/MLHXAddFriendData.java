/*
 * One contact entry to add: account, head picture, mobile and hxUser, all as Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLHXAddFriendData implements Serializable {
    @Expose
    public String userAccount;
    @Expose
    public String headPic;
    @Expose
    public String mobile;
    @Expose
    public String hxUser;
}
