/*
 * Single-field holder for one image address.
 */
package com.dm0858.bianmin.model.entity;

public class ImageUrl {
    /**
     * url : http://p0.pstatp.com/list/640x360/13fb00052d5f44002dca
     */

    public String url;
}
