/*
 * Service-side counterpart of BasePresenter: holds the attached ServiceView for subclasses and
 * clears it on detach.
 */
package com.bj.winstar.forest.base;

public class BaseServicePresenter<T extends ServiceContract.ServiceView>
        implements ServiceContract.ServicePresenter<T> {

    protected T view;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }
}
