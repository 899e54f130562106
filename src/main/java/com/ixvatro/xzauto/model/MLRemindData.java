/*
 * Holds title, reminderstart, reminderend and cityid strings read from JSON.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

public class MLRemindData {
    @Expose
    public String title;
    @Expose
    public String reminderstart;
    @Expose
    public String reminderend;
    @Expose
    public String cityid;
}
