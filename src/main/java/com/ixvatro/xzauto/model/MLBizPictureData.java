/*
 * Same shape as BBizPictureData: a name and its list of picture strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLBizPictureData implements Serializable {
    @Expose
    public String name;
    @Expose
    public List<String> pic;
}
