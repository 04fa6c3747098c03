package com.bj.winstar.forest.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.base.page.PageView;
import com.bj.winstar.forest.base.support.SupportFragment;
import com.bj.winstar.forest.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the fragments. onCreateView inflates the layout, binds the views, lets the fragment
 * inject its presenter in setPresenter and attaches it to this view, then runs initView; initData
 * follows in onViewCreated.
 */
public abstract class BaseFragment<T extends PresenterContract.Presenter> extends SupportFragment
        implements PageView, PresenterContract.ContractView {

    /**
     * Set by the fragment's injector inside setPresenter; null for fragments without a presenter.
     */
    protected T presenter;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    /**
     * Holds the inflated layout and the list states laid over it, which are created on first use.
     */
    private FrameLayout stateLayout;
    private PageStates states;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stateLayout = new FrameLayout(inflater.getContext());
        states = new PageStates(stateLayout);
        View view = inflater.inflate(getLayoutId(), stateLayout, false);
        stateLayout.addView(view);
        unbinder = ButterKnife.bind(this, view);
        setPresenter(ForestApplication.getInstance().getAppComponent());
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(view, savedInstanceState);
        return stateLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        if (presenter != null) {
            presenter.detachView();
        }
        unbinder.unbind();
        // A screen that registered on the event bus in initView leaves it here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {
    }

    /**
     * Loading: a spinner over the page.
     */
    @Override
    public void showProgress() {
        states.show(true, false);
    }

    /**
     * A reload hook for the fragments; nothing here calls it.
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

    public void showLoadingDialogWithMessage(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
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
}
