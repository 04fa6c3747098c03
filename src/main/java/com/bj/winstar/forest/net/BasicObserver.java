/*
 * RxJava Observer base class that passes each emitted value to the abstract onSuccess and turns
 * errors into a user-facing message. onError sorts the throwable into an ExceptionReason,
 * showReasonError looks up the matching string resource through the plugin context, and
 * showMessage receives the text, which does nothing unless a subclass overrides it. onFinally runs
 * after every error but not on onComplete, so a subclass that must clean up on success does so in
 * onSuccess or onComplete.
 */
package com.bj.winstar.forest.net;

import cn.winstar.plugin.util.PluginContextHolder;

import com.bj.winstar.forest.R;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class BasicObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Tested in order, and the first match wins; InterruptedIOException also covers
        // SocketTimeoutException, so socket timeouts are reported as CONNECT_TIMEOUT, and anything
        // unlisted falls to UNKNOWN_ERROR.
        if (e instanceof HttpException) {
            showReasonError(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            showReasonError(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            showReasonError(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            showReasonError(ExceptionReason.PARSE_ERROR);
        } else {
            showReasonError(ExceptionReason.UNKNOWN_ERROR);
        }
        onFinally();
    }

    /**
     * 统一处理错误
     *
     * @param exceptionReason 错误
     */
    public void showReasonError(ExceptionReason exceptionReason) {
        // A null argument throws NullPointerException at the switch, since switching on an enum
        // dereferences it; the default branch shares the unknown-error text.
        switch (exceptionReason) {
            case CONNECT_ERROR:
                showMessage(PluginContextHolder.getContext().getString(R.string.connect_error));
                break;
            case CONNECT_TIMEOUT:
                showMessage(PluginContextHolder.getContext().getString(R.string.connect_timeout));
                break;
            case BAD_NETWORK:
                showMessage(PluginContextHolder.getContext().getString(R.string.bad_network));
                break;
            case PARSE_ERROR:
                showMessage(PluginContextHolder.getContext().getString(R.string.parse_error));
                break;
            case UNKNOWN_ERROR:
            default:
                showMessage(PluginContextHolder.getContext().getString(R.string.unknown_error));
                break;
        }
    }

    /**
     * 异常时显示信息
     */
    public void showMessage(String msg) {
    }

    @Override
    public void onComplete() {
    }

    public void onFinally() {
    }

    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }

    public abstract void onSuccess(T t);
}
