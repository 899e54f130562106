/*
 * Holds one interaction record read from JSON: flat string fields, one int count, and two nested
 * lists whose element types are the inner classes MLInteractionPraise and MLInteractionDetail.
 * Every field carries @Expose, so when Gson is set to handle only exposed fields, all of them are
 * still read and written.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLInteractData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String hxUserName;
    @Expose
    public String createTime;
    @Expose
    public String status;
    @Expose
    public String kid;
    @Expose
    public String userId;
    @Expose
    public String userType;
    @Expose
    public String content;
    @Expose
    public String praise;
    @Expose
    public String images;
    @Expose
    public String voices;
    @Expose
    public String videos;
    @Expose
    public String videoPic;
    @Expose
    public String companyId;
    /**
     * This is the only numeric field. If the JSON omits it, it keeps the int default of 0 rather
     * than being null.
     */
    @Expose
    public int collectioncount;
    /**
     * Either list is null when its JSON key is absent, so check it before iterating.
     */
    @Expose
    public List<MLInteractionPraise> interactionPraise;
    @Expose
    public List<MLInteractionDetail> interactionDetail;
    @Expose
    public String puMobile;
    @Expose
    public String puheadimg;
    @Expose
    public String puname;
    @Expose
    public String isCollection;
    @Expose
    public String isMember;
    @Expose
    public String isPraise;
    @Expose
    public String isReport;

    /**
     * This is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * MLInteractData, and Java serialization writes that reference as well.
     */
    public class MLInteractionDetail implements Serializable{
        @Expose
        public String detailId;
        @Expose
        public String interactionCommentId;
        @Expose
        public String replyInteractionId;
        @Expose
        public String content;
        @Expose
        public String publishName;
        @Expose
        public String replyName;
        @Expose
        public String pubHeadPic;
        @Expose
        public String replyHeadPic;
        @Expose
        public String publishHx;
        @Expose
        public String publishPhone;
        @Expose
        public String replyPhone;
        @Expose
        public String replyHx;
    }
    /**
     * Also a non-static inner class, with the same hidden reference to an enclosing
     * MLInteractData.
     */
    public class MLInteractionPraise implements Serializable{
        @Expose
        public String hxUserName;
        @Expose
        public String praiseName;
        @Expose
        public String telephone;
        @Expose
        public String praiseHeadPic;
    }

}
