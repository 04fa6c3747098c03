package com.bj.winstar.forest.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.base.page.PageView;
import com.bj.winstar.forest.base.support.SupportActivity;
import com.bj.winstar.forest.manager.ActivityStack;
import com.bj.winstar.forest.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens. onCreate sets the layout, binds the views, lets the screen inject its
 * presenter in setPresenter and attaches it to this view, then runs initView and initData.
 */
public abstract class BaseActivity<T extends PresenterContract.Presenter> extends SupportActivity
        implements PageView, PresenterContract.ContractView {

    /**
     * Set by the screen's injector inside setPresenter; null for screens without a presenter.
     */
    protected T presenter;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private PageStates states;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        states = new PageStates((ViewGroup) findViewById(android.R.id.content));
        setPresenter(ForestApplication.getInstance().getAppComponent());
        if (presenter != null) {
            presenter.attachView(this);
        }
        ActivityStack.getInstance().push(this);
        initView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        // A screen that registered on the event bus in initView leaves it here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    /**
     * Every back press arrives here through Fragmentation's onBackPressedSupport.
     */
    @Override
    public void onBackPressedSupport() {
        handleBackPressed();
    }

    /**
     * The back hook: by default pops the top fragment or finishes.
     */
    public void handleBackPressed() {
        super.onBackPressedSupport();
    }

    /**
     * Loading: a spinner over the page.
     */
    @Override
    public void showProgress() {
        states.show(true, false);
    }

    /**
     * A reload hook for the screens; nothing here calls it.
     */
    @Override
    public void hideProgress() {
    }

    /**
     * Empty result.
     */
    public void showNoNetwork() {
        states.show(false, true);
    }

    /**
     * Rows are there: the page shows as it is.
     */
    public void showError() {
        states.show(false, false);
    }

    public void showContent() {
        states.show(false, false);
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showLoadingDialog() {
        showLoadingDialogWithMessage(null);
    }

    /**
     * Shows the dialog, or changes its message while it is up (download progress).
     */
    public void showLoadingDialogWithMessage(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows the soft keyboard for view's window, or hides it when it is up.
     */
    public void toggleSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(view.getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
