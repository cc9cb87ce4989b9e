package com.dm0858.bianmin.model.entity;

/**
 * Keys in the sample that are not declared here (type, status, username) are not kept.
 */
public class NormalListData {

    /**
     * id : 3
     * type : sale
     * beian : 0
     * mtype : 宜家家居
     * title : 色彩暖暖床品伴你好梦入眠
     * xiaoqu : 家居
     * shangpai : 自主成交
     * license : 公务员
     * image : ["images/20160614/1465898017.jpg","images/20160614/1465890818.jpg"]
     * lng : 114.085947
     * lat : 22.554969
     * addr : 深圳市福田区
     * juli : 0
     * mianji : 20
     * huxing : 编辑推荐
     * jiage : ¥20.00
     * pailiang :
     * expand : 1、西饼屋为社区居民打造的中式糕点、饼干、蒸露包、月饼、卤味等食品，以美味实惠的特点也深受外国人的喜爱。

     2、店面位于市中心繁华商业中心紧邻东门老街，毗邻壹方天地，品质生活小区、馨琴小区，附近有深圳站、地铁口，交通十分便捷，人流量大

     3、奉客至诚的规模化经营，未来的十年，西饼屋将致力亭于全国，并将根据中国各地的饮食习惯与西式糕点的研发做市场调研与饼种推荐。走品牌运营之路的同时，根据不同民族进行多元化发展。
     * status : 1
     * username : 管理员
     * tel : 16
     */

    public String id;
    public String beian;
    public String mtype;
    public String title;
    public String xiaoqu;
    /**
     * image holds a JSON array encoded inside a string, e.g. "[\"images/….jpg\",…]", so it must be
     * parsed again to get the paths.
     */
    public String image;
    /**
     * lng and lat are strings, e.g. "114.085947", so convert them before any distance math.
     */
    public String lng;
    public String lat;
    public String addr;
    public String juli;
    public String mianji;
    public String huxing;
    /**
     * jiage includes the currency sign, e.g. "¥20.00", so it is not directly numeric.
     */
    public String jiage;
    public String expand;
    public String tel;
    public String shangpai;
    public String licheng;

}
