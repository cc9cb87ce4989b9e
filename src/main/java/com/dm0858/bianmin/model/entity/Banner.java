package com.dm0858.bianmin.model.entity;

/**
 * Every value is text, even id and paixu. status may be an empty string, and address is a relative
 * image path.
 */
public class Banner {

    /**
     * id : 6
     * title : 恭贺论坛开通，恭迎广大网友进驻入行，如有不便之处，请联系本站管理员！
     * paixu : 0
     * address : images/20170613/1497369538.jpg
     * link : ww.com
     * status :
     */

    public String id;
    public String title;
    public String paixu;
    public String address;
    public String link;
    public String status;
}
