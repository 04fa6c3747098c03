package com.bj.winstar.forest.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Super of every fragment binding. BaseFragment binds no views of its own.
 */
public class BaseFragment_ViewBinding implements Unbinder {

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
