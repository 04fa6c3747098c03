/*
 * Pairs a presenter with a view that renders a list of PlatformForestBean.RecordsBean entries,
 * handed over in a single showRecords call.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.models.PlatformForestBean;

import java.util.List;

public class PlatformRecordsContract {

    public interface Presenter extends PresenterContract.Presenter<View2>{

    }

    public interface View2 extends PresenterContract.ContractView{

        void showRecords(List<PlatformForestBean.RecordsBean> recordsBeanList);
    }

}
