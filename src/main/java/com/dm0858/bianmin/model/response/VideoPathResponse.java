/*
 * Describes a video lookup reply. retCode, retDesc and succ report the outcome, and data.video
 * lists playback links and download entries. Each link or download gives a type, a button label
 * and a url. toString turns the object back into JSON with Gson.
 */
package com.dm0858.bianmin.model.response;

import com.google.gson.Gson;

import java.util.List;

public class VideoPathResponse {

    /**
     * data : {"text":"","video":{"link":[{"type":"150x127","buttonText":"150x127","url":"\/statics\/weVideo\/play\/5586138c44eac0080200358d.html"}],"download":[{"type":"SD","buttonText":"SD","url":"http:\/\/www.weotter.com\/webapi\/video\/download\/File_558613860000650401Uw.mp4.zip"}]}}
     * retCode : 200
     * retDesc : OK !
     * succ : true
     */

    public DataBean data;
    public int retCode;
    public String retDesc;
    public boolean succ;

    /**
     * Creates a fresh Gson on each call. Gson leaves null fields out of the output by default.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Nested payload. text was empty in the sample; the URLs sit under video.
     */
    public static class DataBean {
        /**
         * link : [{"type":"150x127","buttonText":"150x127","url":"/statics/weVideo/play/5586138c44eac0080200358d.html"}]
         * download : [{"type":"SD","buttonText":"SD","url":"http://www.weotter.com/webapi/video/download/File_558613860000650401Uw.mp4.zip"}]
         */

        public String text;
        public VideoBean video;

        public static class VideoBean {
            public List<LinkBean> link;
            public List<DownloadBean> download;

            /**
             * In the sample, a link url is a site-relative path that starts with a slash, not a
             * full URL.
             */
            public static class LinkBean {
                public String type;
                public String buttonText;
                public String url;
            }

            /**
             * In the sample, a download url is an absolute http URL, unlike the link entries.
             */
            public static class DownloadBean {
                public String type;
                public String buttonText;
                public String url;
            }
        }
    }
}
