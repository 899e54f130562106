/*
 * Holds a payment summary read from JSON: a total amount, a list of Product entries and one
 * Address. Both nested types are non-static inner classes.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLOrdetPayData implements Serializable {
    @Expose
    public String allMoney;
    @Expose
    public List<Product> products;
    @Expose
    public Address address;

    /**
     * Each Product carries both groupNumber and group_number, and each is filled from its own JSON
     * key.
     */
    public class Product implements Serializable{
        @Expose
        public String id;
        @Expose
        public String picture;
        @Expose
        public String name;
        @Expose
        public String price;
        @Expose
        public String oldPrice;
        @Expose
        public String memberPrice;
        @Expose
        public String number;
        @Expose
        public String unit;
        @Expose
        public String count;
        @Expose
        public String groupNumber;
        @Expose
        public String group_number;
    }

    /**
     * Address is a single object rather than a list, and it is null when the JSON omits it.
     */
    public class Address implements Serializable{
        @Expose
        public String name;
        @Expose
        public String mobile;
        @Expose
        public String address;
        @Expose
        public String area;
    }

}
