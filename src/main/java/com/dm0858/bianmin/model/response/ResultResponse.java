/*
 * A generic reply shape: a code and a message as text, plus a payload of type T.
 */
package com.dm0858.bianmin.model.response;

public class ResultResponse<T> {

    public String code;
    public String message;
    public T data;
}
