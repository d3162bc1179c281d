/*
 * Response envelope: status code, message, metadata strings and typed payload.
 */
package com.talleza.utilslibrary.retrofit.bean;

public class ResponseBean<T> {

    public String code;
    public String message;
    public String datatype;
    public String timestamp;
    public T data;
}
