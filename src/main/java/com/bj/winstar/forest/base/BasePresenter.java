/*
 * Keeps the attached view in a protected field that subclasses read; after detachView that field
 * is null.
 */
package com.bj.winstar.forest.base;

public class BasePresenter<T extends PresenterContract.ContractView>
        implements PresenterContract.Presenter<T> {

    protected T view;


    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

}
