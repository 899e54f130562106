package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Gson model for the signed-in user; name and pwd lack Expose, so filtered Gson leaves them out.
 */
public class UserData implements Serializable {

    @Expose
    public String userId; //用户id

    public String name;

    @Expose
    public String majorId;

    /**
     * Not exposed, so it is never written to or read from filtered Gson output.
     */
    public String pwd;

    @Expose
    public String cityId;

    @Expose
    public String cityName; //当前城市

    @Expose
    public String userAccount; //手机号码

    @Expose
    public String userPhone; //联系方式

    @Expose
    public String userName;//用户名字

    @Expose
    public String interactionPic;//用户交互图片地址

    /**
     * Kept as a string, so compare against "0" or "1" rather than parsing.
     */
    @Expose
    public String isFreeCall; //0不免费 1免费

    @Expose
    public String isEnforce; //0非强制升级 1强制升级

    @Expose
    public String appVersion; //app_version 版本号

    @Expose
    public String isCompany; //是否账号为公司 0公司 1个人

    @Expose
    public String hxUser;  //聊天用户名

    @Expose
    public String hxPwd;  //聊天密码

    @Expose
    public String yzxUser; //云之讯sip号

}
