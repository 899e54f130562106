/*
 * A broadcast item with a title, id, content and an isSystem flag stored as a String.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLBroadData implements Serializable {
    @Expose
    public String title;
    @Expose
    public String id;
    @Expose
    public String isSystem;
    @Expose
    public String content;
}
