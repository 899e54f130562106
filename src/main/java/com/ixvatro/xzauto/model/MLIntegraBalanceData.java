/*
 * Pairs one Product with one Address, both nested non-static classes filled by Gson from a single
 * response.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MLIntegraBalanceData implements Serializable {

    @Expose
    public Product product;
    @Expose
    public Address address;

    /**
     * Has the same fields as MLIntegralData, nested here so that product and address travel
     * together.
     */
    public class Product implements Serializable {
        @Expose
        public String id;
        @Expose
        public String name;
        @Expose
        public String marketPrice;
        @Expose
        public String price;
        @Expose
        public String productPictures;
        @Expose
        public String picture;
        @Expose
        public String content;
        @Expose
        public String status;
        @Expose
        public String mobile;

    }

    /**
     * Recipient name, area, address and mobile, all as Strings.
     */
    public class Address implements Serializable {

        @Expose
        public String name;
        @Expose
        public String area;
        @Expose
        public String address;
        @Expose
        public String mobile;


    }
}
