package com.dm0858.bianmin.model.entity;

/**
 * Both values are text, e.g. id "32" and a display name.
 */
public class lanmu {


    /**
     * id : 32
     * name : 商家入驻
     */

    public String id;
    public String name;
}
