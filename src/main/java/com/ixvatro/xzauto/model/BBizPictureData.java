/*
 * Pairs a name with a list of picture strings, both mapped by Gson.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class BBizPictureData implements Serializable {
    @Expose
    public String name;
    @Expose
    public List<String> pic;
}
