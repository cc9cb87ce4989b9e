/*
 * Holds the server root address as one shared constant ending in a slash.
 */
package com.dm0858.bianmin.app;

/**
 * 描述：服务器地址
 */
public class ApiConstant {

    public static final String BASE_SERVER_URL = "http://service-host.example/";//服务器地址


}
