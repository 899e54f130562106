/*
 * Stores a coordinate pair as strings. The two-argument constructor takes latitude first and
 * longitude second.
 */
package com.ixvatro.xzauto.model;

import java.io.Serializable;

public class MLLocation implements Serializable {
    public String longitude;
    public String latitude;

    public MLLocation() {
    }

    public MLLocation(String latitude, String longitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
