/*
 * Splits a group into members and owners, each a list of MLHXFriendData.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLGroupMemberData implements Serializable {
    @Expose
    public List<MLHXFriendData> members;
    @Expose
    public List<MLHXFriendData> owners;
}
