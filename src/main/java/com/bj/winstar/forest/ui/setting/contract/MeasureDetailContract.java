/*
 * Defines the view for one measurement record: it receives the loaded Measure and the path of an
 * exported KML file, both sent by MeasureDetailPresenter.
 */
package com.bj.winstar.forest.ui.setting.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Measure;

public class MeasureDetailContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
    }

    public interface View2 extends PresenterContract.ContractView {

        /**
         * 显示测量详情
         *
         * @param measure 测量详情
         */
        void showMeasure(Measure measure);

        void showKmlPath(String kmlPath);
    }
}
