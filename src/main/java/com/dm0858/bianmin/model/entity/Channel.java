/*
 * A bare data holder with a single public text field, title, and no behaviour.
 */
package com.dm0858.bianmin.model.entity;

public class Channel {

    public String title;
}
