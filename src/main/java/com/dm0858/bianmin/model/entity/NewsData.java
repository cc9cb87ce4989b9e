/*
 * Pair of strings holding a code and its content.
 */
package com.dm0858.bianmin.model.entity;

public class NewsData {
    public String code;
    public String content;
}
