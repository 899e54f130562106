/*
 * Two CityData lists from one response: hotCitys and the full citys list.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLHotCityData implements Serializable {
    @Expose
    public List<CityData> hotCitys;
    @Expose
    public List<CityData> citys;
}
