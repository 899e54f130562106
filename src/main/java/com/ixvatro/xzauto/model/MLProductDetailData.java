/*
 * Holds one product detail response: a single Product, a list of CustomerLists and a list of
 * ProductApplyType, each defined as a non-static inner class. Field names mix snake_case and
 * camelCase because, without @SerializedName or a naming policy, each name must match its JSON key
 * exactly.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLProductDetailData implements Serializable {
    @Expose
    public Product product;
    @Expose
    public List<CustomerLists> customerLists;
    @Expose
    public List<ProductApplyType> productApplyType;
    public class Product implements Serializable{
        @Expose
        public String id;
        @Expose
        public String name;
        @Expose
        public String company_name;
        @Expose
        public String create_time;
        @Expose
        public String price;
        @Expose
        public String old_price;
        @Expose
        public String memberPrice;
        @Expose
        public String unit;
        @Expose
        public String count;
        @Expose
        public String detail;
        @Expose
        public String after_service;
        @Expose
        public String params_info;
        /**
         * Only group_number exists here; the order models carry groupNumber as well.
         */
        @Expose
        public String group_number;
        @Expose
        public String mobile;
        @Expose
        public String company_phones;
        @Expose
        public String images;
        @Expose
        public String apply_id;
        @Expose
        public String sales;
        @Expose
        public String groupPrice;
        @Expose
        public String oldGroupPrice;
        @Expose
        public String typeName;
        /**
         * isCollection is a String rather than a boolean, so callers must compare its text.
         */
        @Expose
        public String isCollection;

    }
    /**
     * Each CustomerLists instance is one entry despite the plural name; the list itself is the
     * customerLists field.
     */
    public class CustomerLists implements Serializable{
        @Expose
        public String account;
        @Expose
        public String companyPicture;
        @Expose
        public String name;
    }
    public class ProductApplyType implements Serializable{
        @Expose
        public String id;
        @Expose
        public String super_id;
        @Expose
        public String name;
        @Expose
        public String image;
        @Expose
        public String status;
    }
}
