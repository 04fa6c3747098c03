/*
 * Contract for a screen: initView receives the root view and arguments, initData loads data,
 * setPresenter receives the AppComponent, getLayoutId supplies the layout.
 */
package com.bj.winstar.forest.base.page;

import android.os.Bundle;
import android.view.View;

import com.bj.winstar.forest.component.AppComponent;

public interface PageView {

    void initView(View root, Bundle arguments);

    void initData();

    void setPresenter(AppComponent appComponent);

    int getLayoutId();

}
