/*
 * Fetches monthly and yearly statistics for a user over a time range and hands them to the view.
 * Both methods first check connectivity; when offline they only show a toast and never call the
 * view. Online, the repository call runs on the io scheduler, and the result, or null on failure,
 * reaches view.showStatistics on the main thread. Month and year results go to the same view
 * method, so the callback alone does not say which one arrived.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import android.util.Log;

import cn.winstar.plugin.util.VersionUtils;
import cn.winstar.plugin.util.PluginContextHolder;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.models.StatisticsBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.setting.contract.StatisticsContract;
import com.bj.winstar.forest.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StatisticsPresenter extends BasePresenter<StatisticsContract.View2> implements StatisticsContract.Presenter {

    /**
     * Package-private, set once through the constructor.
     */
    ForestRepository apiService;

    public StatisticsPresenter(ForestRepository apiService) {
        this.apiService = apiService;
    }

    @Override
    public void loadStatistics(long startQueryTime, long endQueryTime, long userId) {
        // Offline, nothing is requested and the view receives no callback at all.
        if (VersionUtils.isNetworkConnected(PluginContextHolder.getContext())) {
            apiService.getMonthData(startQueryTime, endQueryTime, userId)
                    .compose(view.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<StatisticsBean.DataBean>() {
                        @Override
                        public void onSuccess(StatisticsBean.DataBean data) {
                            view.showStatistics(data);
                        }

                        @Override
                        public void showMessage(String msg) {
                            super.showMessage(msg);
                            // null signals a failed request to the view.
                            view.showStatistics(null);
                        }
                    });
        } else {
            ToastUtils.show("请检查网络连接！");
        }

    }







    /**
     * 获取年度统计数据
     * @param startQueryTime 查询开始时间
     * @param endQueryTime     查询结束时间
     * @param userId     userID
     */
    @Override
    public void loadStatisticsDetail(long startQueryTime, long endQueryTime, long userId) {
        if (VersionUtils.isNetworkConnected(PluginContextHolder.getContext())) {
            // Same flow as loadStatistics but against the yearly call; the range and user id are
            // passed through unchanged.
            apiService.getYearData(startQueryTime, endQueryTime, userId)
                    .compose(view.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<StatisticsBean.DataBean>() {
                        @Override
                        public void onSuccess(StatisticsBean.DataBean data) {
                            // Logs the full result under the tag "statis1" before display.
                            Log.i("statis1",data.toString());
                            view.showStatistics(data);

                        }
                        @Override
                        public void showMessage(String msg) {
                            super.showMessage(msg);
                            view.showStatistics(null);
                        }
                    });
        } else {
            ToastUtils.show("请检查网络连接！");
        }

    }
}
