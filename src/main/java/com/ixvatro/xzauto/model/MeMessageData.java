/*
 * Gson-mapped message record with seven string fields (title, summary, picture, content and
 * others) and an int isRead, the only numeric field.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeMessageData implements Serializable {

    @Expose
    public String id;

    @Expose
    public String title;

    @Expose
    public String summary;

    @Expose
    public String picture;

    @Expose
    public String created;

    @Expose
    public String agentId;

    @Expose
    public String content;

    @Expose
    public int isRead;
}
