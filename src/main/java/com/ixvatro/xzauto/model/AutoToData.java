/*
 * Gson-mapped pair of Strings, id and total, both null until parsed.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 类描述：车险 提交成功后需要返回的数据
 */
public class AutoToData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String total;

}
