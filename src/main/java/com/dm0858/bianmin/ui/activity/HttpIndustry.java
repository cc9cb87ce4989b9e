/*
 * Request preset to call the getClass function on basePath.
 */
package com.dm0858.bianmin.ui.activity;

public class HttpIndustry extends HttpRequest {

    public HttpIndustry() {
        this.funcName = "getClass";
    }
}
