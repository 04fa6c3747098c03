/*
 * Base for Android services that follow a presenter-and-view contract: on creation the subclass
 * wires itself to the application component, and a presenter it has set by then is attached with
 * this service as its view. On destruction that presenter is detached again.
 */
package com.bj.winstar.forest.base;

import android.app.Service;
import android.support.annotation.Nullable;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.component.AppComponent;

public abstract class BaseService<T1 extends ServiceContract.ServicePresenter> extends Service implements ServiceContract.ServiceView {
    @Nullable
    protected T1 presenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before attachPresenter, because the subclass is expected to set presenter here;
        // a presenter that is still null is not attached.
        initComponent(ForestApplication.getInstance().getAppComponent());
        attachPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is nullable, since a subclass may never set it.
        if (null != presenter){
            presenter.detachView();
        }
    }

    protected abstract void initComponent(AppComponent appComponent);

    private void attachPresenter() {
        if (null != presenter){
            presenter.attachView(this);
        }
    }
}
