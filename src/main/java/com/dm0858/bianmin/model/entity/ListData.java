/*
 * Plain value and display-name pair of strings.
 */
package com.dm0858.bianmin.model.entity;

public class ListData {
    public String value;
    public String vName;
}
