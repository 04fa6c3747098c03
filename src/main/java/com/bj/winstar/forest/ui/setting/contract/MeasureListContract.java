/*
 * Defines the view for a measurement list, which receives the measures to show and the measures
 * just deleted. MeasureListPresenter declares its own load and delete methods, since this
 * Presenter interface is empty.
 */
package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Measure;

import java.util.List;

public class MeasureListContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
    }

    public interface View2 extends PresenterContract.ContractView {

        /**
         * 显示测量列表
         *
         * @param measures 测量列表
         */
        void showMeasures(List<Measure> measures);

        void showDeletedMeasures(List<Measure> measures);

    }
}
