/*
 * Pairs a statistics presenter with a view that shows one user's statistics. Both presenter
 * methods take a start time, an end time and a user id as longs, one for the summary and one for
 * its detail.
 */
package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.models.StatisticsBean;

public class StatisticsContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
        void loadStatistics(long startQueryTime, long endQueryTime, long userId);

        void loadStatisticsDetail(long startQueryTime, long endQueryTime, long userId);
    }

    public interface View2 extends PresenterContract.ContractView {

        /**
         * 显示统计数据
         *
         * @param userData 统计数据
         */
        void showStatistics(StatisticsBean.DataBean userData);
    }
}
