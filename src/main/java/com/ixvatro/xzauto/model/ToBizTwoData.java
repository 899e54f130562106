/*
 * Serializable holder of three strings with no Gson @Expose annotation on any field.
 */
package com.ixvatro.xzauto.model;

import java.io.Serializable;

public class ToBizTwoData implements Serializable {
    public String type;

    public String majorId;

    public String isSmallType;
}
