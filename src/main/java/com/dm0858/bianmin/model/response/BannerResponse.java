/*
 * Models the home-page reply. Its data object holds two lists: banner entries as BannerData, and
 * headline items as IndexnewsBean with an id, title, address and add date.
 */
package com.dm0858.bianmin.model.response;

import com.dm0858.bianmin.model.entity.BannerData;

import java.util.List;

public class BannerResponse {

    public String status;
    public DataBean data;


    public static class DataBean {
        /**
         * cid : 1
         * link : #
         * listorder : 1
         */

        public List<BannerData> banner;
        /**
         * id : 3
         * title : 黄色黄标车和老旧车在秋冬季上路行驶将受限
         * address :
         * addtime : 2016-05-16
         */

        public List<IndexnewsBean> indexnews;

        /**
         * One headline row. In the sample, addtime is a bare date rather than a full date-time.
         */
        public static class IndexnewsBean {
            public String id;
            public String title;
            public String address;
            public String addtime;
        }
    }
}
