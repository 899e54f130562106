/*
 * One buyer entry with head picture, user name, user id, create time and number, all as
 * Gson-mapped Strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLBuyOtherData implements Serializable {

    @Expose
    public String headPic;    
    @Expose
    public String userName;
    @Expose
    public String createTime;
    @Expose
    public String number;
    @Expose
    public String userId;
}
