/*
 * Fetches one page of platform forests for an optional date window, marks which entries open a new
 * title group, and hands the page to the view on the main thread. loadPage builds the request from
 * the repository. A map step runs markShowTitles on an io thread. The subscriber then picks the
 * view callback by direction: "up" goes to showSelectedForest and anything else goes to
 * showForest. Errors reach the same callback with null, so both view methods must accept null. The
 * view from BasePresenter must be attached before loadPage, because bindToLifecycle is read while
 * the chain is built.
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.models.PlatformForestBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.task.contract.PlatformForestContract;
import com.bj.winstar.forest.util.DateUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class ForestListPresenter extends BasePresenter<PlatformForestContract.View2>
    implements PlatformForestContract.Presenter {
    ForestRepository service;

    public ForestListPresenter(ForestRepository service) {
        this.service = service;
    }

    /**
     * Bounds are formatted as "yyyy-MM-dd HH:mm:ss", and a null start or end is sent as null.
     * direction must not be null, because equals is called on it in both callbacks.
     */
    public void loadPage(final String direction, int index, int size, Date start, Date end) {
        Observable<PlatformForestBean.ForestBean> observable = service.getPlatformForests(index,size,
            start != null ? DateUtil.formatDate(start, "yyyy-MM-dd HH:mm:ss") : null,
            end!=null ? DateUtil.formatDate(end, "yyyy-MM-dd HH:mm:ss") : null);
        // Subscription and the title-marking map both run on io threads, which keeps the per-entry
        // date parsing off the main thread; only delivery switches to the main thread below.
        observable = observable.compose(view.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(new Function<PlatformForestBean.ForestBean, PlatformForestBean.ForestBean>() {
                @Override public PlatformForestBean.ForestBean apply(PlatformForestBean.ForestBean listBeen)
                    throws Exception {
                    // A null or empty list skips marking and the page is returned as received.
                    if (listBeen.getList() != null && listBeen.getList().size() > 0) {
                        listBeen.setList(markShowTitles(listBeen.getList()));
                    }
                    return listBeen;
                }
            });

        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<PlatformForestBean.ForestBean>() {
                @Override public void onSuccess(PlatformForestBean.ForestBean listBeans) {
                    if (direction.equals("up")) {
                        view.showSelectedForest(listBeans);
                    } else {
                        view.showForest(listBeans);
                    }
                }

                // showMessage is DefaultObserver's error hook; calling super keeps its message
                // handling, and then the view is cleared with null.
                @Override public void showMessage(String errorMsg) {
                    super.showMessage(errorMsg);
                    if (direction.equals("up")) {
                        view.showSelectedForest(null);
                    } else {
                        view.showForest(null);
                    }
                }
            });
    }

    /**
     * 标记数据中显示的Title，以两天为界
     */
    private List<PlatformForestBean.ForestBean.ListBean> markShowTitles(List<PlatformForestBean.ForestBean.ListBean> platformForests) {
        // The first entry always gets a title and becomes the anchor. Each later entry's d_start
        // is subtracted from the anchor's, and only a gap of more than two days gives that entry a
        // title and makes it the new anchor. Example: anchor at day 10, entries at days 9 and 8
        // (gaps of 1 and 2 days, not more than 2) get no title, and day 7 (gap of 3 days) gets one
        // and becomes the anchor. Flags are only ever set to true here, never cleared.
        if (platformForests != null && platformForests.size() > 0) {

            // One day in milliseconds, 86,400,000.
            long base = 60 * 60 * 24 * 1000;
            PlatformForestBean.ForestBean.ListBean parent = null;
            PlatformForestBean.ForestBean.ListBean last = null;

            for (int i = 0; i < platformForests.size(); i++) {
                if (i < 1) {
                    parent = platformForests.get(i);
                    parent.setShowTitle(true);
                } else {
                    last = platformForests.get(i);
                    long dp = DateUtil.parseIsoMillis(parent.getD_start());
                    long dl = DateUtil.parseIsoMillis(last.getD_start());
                    long diff = dp - dl;
                    if (diff > 2 * base) {
                        last.setShowTitle(true);
                        parent = last;
                    }
                }
            }
        }
        return platformForests;
    }
}
