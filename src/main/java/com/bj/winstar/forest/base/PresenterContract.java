/*
 * Declares the presenter/view pair. Views provide progress hooks and an RxLifecycle transformer
 * that presenters compose into their streams.
 */
package com.bj.winstar.forest.base;

public interface PresenterContract {
    interface Presenter<T extends ContractView> {
        void detachView();

        void attachView(T view);

    }

    interface ContractView {
        void showProgress();

        void hideProgress();

        <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle();
    }
}
