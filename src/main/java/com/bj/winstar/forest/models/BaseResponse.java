package com.bj.winstar.forest.models;

/**
 * The platform's wrapper of every answer: code 0 means success and data holds the result.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
