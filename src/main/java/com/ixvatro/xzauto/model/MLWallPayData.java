/*
 * Name, amount and logo are set together by the only constructor; position stays null until a
 * caller assigns it.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLWallPayData implements Serializable {
    @Expose
    public String name;
    @Expose
    public String redMoney;
    @Expose
    public String logo;

    public String position;

    public MLWallPayData(String name, String redMoney, String logo) {
        this.name = name;
        this.redMoney = redMoney;
        this.logo = logo;
    }
}
