/*
 * Pairs a name with an int icon; the constructor takes the name first.
 */
package com.ixvatro.xzauto.model;

public class MLMeItem {
    public int icon;
    public String name;

    public MLMeItem(String name, int icon) {
        this.icon = icon;
        this.name = name;
    }
}
