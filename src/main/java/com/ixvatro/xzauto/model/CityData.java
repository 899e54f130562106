package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A city; index is the first pinyin letter, set only by the constructor.
 */
public class CityData implements Serializable, Comparable<CityData> {
    @Expose
    public String id;
    @Expose
    public String name;

    public String index;

    public CityData() {
    }

    public CityData(String id, String name, String index) {
        this.id = id;
        this.name = name;
        this.index = index;
    }

    /**
     * Cities order by index alone. Two cities under "B" compare as 0, and a null index on either
     * side throws.
     */
    @Override
    public int compareTo(CityData another) {
        return index.compareTo(another.index);
    }
}
