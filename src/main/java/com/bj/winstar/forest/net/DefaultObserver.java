/*
 * RxJava Observer base class like BasicObserver, but with its own ExceptionReason copy, a
 * toast-based showMessage and handling for two server exceptions. onNext hands the value to
 * onSuccess; onError maps the throwable to a message or action and then always calls onFinally. A
 * ServerResponseException with code 1001 logs the user out through the application singleton
 * unless the login screen is already on top, in which case only its message is shown.
 */
package com.bj.winstar.forest.net;

import cn.winstar.plugin.util.PluginContextHolder;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.net.exception.NoDataExceptionException;
import com.bj.winstar.forest.net.exception.ServerResponseException;
import com.bj.winstar.forest.ui.login.LoginActivity;
import com.bj.winstar.forest.util.FileUtil;
import com.bj.winstar.forest.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class DefaultObserver<T> implements Observer<T> {

    /**
     * 监听异常
     */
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

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Checked in order, and the first match wins; the two custom exceptions are tested after
        // the standard ones, so they must not extend any of those types or they would be caught
        // earlier.
        if (e instanceof HttpException) {
            showReasonError(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException ||
                e instanceof UnknownHostException) {
            showReasonError(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            showReasonError(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            showReasonError(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof ServerResponseException) {
            // 1001登录过期提示
            ServerResponseException serverResponseException = (ServerResponseException) e;
            // Code 1001 is the only one with special handling; all other server codes fall through
            // to showing the exception message.
            if (serverResponseException.getCode() == 1001) {
                // 是否为顶部为登录页
                if (FileUtil.isTopActivity(LoginActivity.class, PluginContextHolder.getContext())) {
                    showMessage(e.getMessage());
                } else {
                    ForestApplication.getInstance().logout();
                }
            } else {
                showMessage(e.getMessage());
            }
        } else if (e instanceof NoDataExceptionException) {
            // Passes null rather than a string, so whatever ToastUtils.show does with null decides
            // what the user sees.
            showMessage(null);
        } else {
            showReasonError(ExceptionReason.UNKNOWN_ERROR);
        }
        onFinally();
    }

    @Override
    public void onComplete() {
    }

    public void onFinally() {
    }

    /**
     * By default shows a toast; subclasses can override this to display the text elsewhere or
     * suppress it.
     */
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 异常统一处理
     *
     * @param exceptionReason 异常
     */
    public void showReasonError(ExceptionReason exceptionReason) {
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

    public abstract void onSuccess(T response);

}
