package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.models.StatisticsBean;

public class StatisticsContract {
    public interface Presenter extends PresenterContract.Presenter {
    }

    /**
     * Takes the nested DataBean, not the whole StatisticsBean.
     */
    public interface View2 extends PresenterContract.ContractView {

        /**
         * 显示统计数据
         *
         * @param userData 统计数据
         */
        void showStatistics(StatisticsBean.DataBean userData);
    }
}
