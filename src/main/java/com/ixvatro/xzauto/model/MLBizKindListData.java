/*
 * Holds two lists, major and hotMajor, whose items share the same JSON keys. Major also carries an
 * index String that lacks @Expose and orders instances by it, so a List of Major can be passed to
 * Collections.sort.
 */
package com.ixvatro.xzauto.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class MLBizKindListData implements Serializable {

    @Expose
    public List<Major> major;
    @Expose
    public List<HotMajor> hotMajor;

    public class Major implements Comparable<Major> {
        @Expose
        public String id;
        @Expose
        public String image;
        @Expose
        public String name;
        @Expose
        public String status;
        @Expose
        public String super_id;
        @Expose
        public String is_logistics;

        public String index;

        /**
         * Sets id, name, image and index; status, super_id and is_logistics stay null.
         */
        public Major(String id, String name, String image, String index) {
            this.id = id;
            this.name = name;
            this.index = index;
            this.image = image;
        }
        /**
         * Compares index Strings lexicographically, so "B" sorts before "C" but "10" sorts before
         * "9". Both instances must have a non-null index.
         */
        @Override
        public int compareTo(Major another) {
            return index.compareTo(another.index);
        }
    }

    public class HotMajor  {
        @Expose
        public String id;
        @Expose
        public String image;
        @Expose
        public String name;
        @Expose
        public String status;
        @Expose
        public String super_id;
        @Expose
        public String is_logistics;
    }

}
