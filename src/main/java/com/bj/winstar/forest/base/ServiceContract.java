/*
 * Service-side presenter/view pair; ServiceView declares no methods, so any type can implement it.
 */
package com.bj.winstar.forest.base;

public class ServiceContract {
    public interface ServicePresenter<T extends ServiceView> {
        void attachView(T view);

        void detachView();
    }

    public interface ServiceView {
    }
}
