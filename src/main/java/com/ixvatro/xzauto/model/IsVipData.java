/*
 * Holds the int isMember; when the JSON omits it, the value stays 0.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IsVipData implements Serializable {
    @Expose
    public int isMember;
}
