/*
 * Wraps a single exposed string, content, read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

public class MLInterfaceData {
    @Expose
    public String content;
}
