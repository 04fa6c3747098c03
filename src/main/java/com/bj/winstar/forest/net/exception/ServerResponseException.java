/*
 * Unchecked exception for a non-zero server code; it keeps the code and puts code and message into
 * its text.
 */
package com.bj.winstar.forest.net.exception;

public class ServerResponseException extends RuntimeException {
    private int code;

    public ServerResponseException(int code, String msg) {
        super("错误码：" + code + "，错误原因：" + msg, new Throwable("Server error"));
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
