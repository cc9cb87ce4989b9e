package com.dm0858.bianmin.model.entity;

public class ShangJiaData {

    /**
     * id : 6
     * type : sale
     * beian : 0
     * mtype : VC轿车/旅游
     * title : 丰田威驰0.5L
     * xiaoqu : VC轿车;VC轿车/旅游
     * fengmian : images/20170607/1496826892.jpg
     * lng : 114.053511
     * lat : 22.542971
     * addr : 福田区
     * juli : 0
     * shangpai : 2016-12
     * licheng : 0.50
     * mianji : 手动
     * huxing : 双离合;后卡通;自排
     * jiage : ¥26.00
     * expand : <p><span style="background-color:#f2f2f2; font-size:14px">测试</span></p>
     * status : 1
     * username : 管理员
     * tel : 13000000000
     */

    public String id;
    public String type;
    public String beian;
    public String mtype;
    public String title;
    /**
     * xiaoqu can hold several values joined by ';', e.g. "VC轿车;VC轿车/旅游" splits into two.
     */
    public String xiaoqu;
    /**
     * fengmian is a relative image path, e.g. "images/…/….jpg".
     */
    public String fengmian;
    public String addr;
    public String juli;
    public String shangpai;
    public String licheng;
    public String mianji;
    /**
     * huxing is also ';'-separated, e.g. three entries in the sample.
     */
    public String huxing;
    public String jiage;
    public String pailiang;
    /**
     * expand holds HTML markup. lng and lat from the sample are not declared here, so they are
     * dropped.
     */
    public String expand;
    public String username;
    public String tel;
    public String chengxing;
    public String clicknum;
    public String image;
    public String explain;//：其他二手、导游、保姆...
}
