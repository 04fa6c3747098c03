package com.bj.winstar.forest.net.exception;

/**
 * 请求数据异常，表示没有任何数据
 */
public class NoDataExceptionException extends RuntimeException {

}
