/*
 * Holds a list of Activ entries together with preIntegral and integral strings.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLPointLuckRuleData implements Serializable {
    @Expose
    public List<Activ> activities;
    @Expose
    public String preIntegral;
    @Expose
    public String integral;

    public class Activ implements Serializable{
        @Expose
        public String id;
        @Expose
        public String name;
        @Expose
        public String money;
        @Expose
        public String percentage;

        /**
         * Parses percentage as a whole number and multiplies it by 100, so "3" gives 300. A null,
         * blank or decimal value such as "0.5" throws NumberFormatException.
         */
        public int getPercentage() {
            return Integer.valueOf(percentage).intValue() * 100;
        }
    }
}
