/*
 * Describes a search reply as a status string and a list of entries. Each entry has nine private
 * string fields that are exposed only through getters.
 */
package com.dm0858.bianmin.ui.activity;

import java.util.List;

/**
 * Search results as passed to SearchActivity: a status and the entries found.
 */
public class SearchModel {

    private String status;
    /**
     * Can be null when the reply carried no list; ListUtils.isEmpty treats null and empty the same
     * way.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * With no setters and only the default constructor, these fields can only be filled by
     * reflection-based parsing; otherwise they stay null.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String image;
        private String addr;
        private String tel;
        private String beian;
        private String juli;
        /**
         * lat and lng are held as text, so any numeric use needs parsing first.
         */
        private String lat;
        private String lng;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getAddr() {
            return addr;
        }

        public String getTel() {
            return tel;
        }

        public String getBeian() {
            return beian;
        }

        public String getJuli() {
            return juli;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
