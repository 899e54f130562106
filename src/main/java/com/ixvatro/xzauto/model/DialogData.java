/*
 * An id and name String pair, both mapped from JSON by Gson.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DialogData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String name;
}
