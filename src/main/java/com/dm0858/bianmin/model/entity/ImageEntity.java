/*
 * Gson target for an image: its size, a main url and uri, and a list of alternative addresses.
 */
package com.dm0858.bianmin.model.entity;

import java.util.List;

public class ImageEntity {

    /**
     * height : 305
     * width : 540
     * url_list : [{"url":"http://p0.pstatp.com/list/640x360/13fb00052d5f44002dca"},{"url":"http://p0.pstatp.com/list/640x360/13fb00052d5f44002dca"},{"url":"http://v3pps.ixiguaapp.com/7b0dbbb17d2a45d989bf0ddf749e9702/59d89367/video/t/1/18e9ff1b258f87e4674abadab186c5092696a6ee7e88aea884840d7598a596a4/"}]
     * url : http://p0.pstatp.com/list/640x360/13fb00052d5f44002dca
     * uri : list/640x360/13fb00052d5f44002dca
     */

    public int height;
    public int width;
    public String url;
    public String uri;
    /**
     * Each entry wraps one address in its own object, matching JSON items shaped like {"url":
     * ...}.
     */
    public List<UrlListBeanX> url_list;
    public static class UrlListBeanX {
        /**
         * url : http://p0.pstatp.com/list/640x360/13fb00052d5f44002dca
         */

        public String url;
    }
}
