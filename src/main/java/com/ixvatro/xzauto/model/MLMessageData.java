/*
 * Holds one message entry: title, content, intro, push image and type, status, creation time and
 * userIds. Note that userIds is a single String, not a list.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLMessageData implements Serializable {

    @Expose
    public String userIds;
    @Expose
    public String title;
    @Expose
    public String id;
    @Expose
    public String createTime;
    @Expose
    public String pushType;
    @Expose
    public String status;
    @Expose
    public String content;
    @Expose
    public String pushImg;
    @Expose
    public String intro;

}
