/*
 * Defines the view fed by YunTablePresenter. showForestRecords and showTables receive
 * index-aligned lists for one forest. showDeletedRecords gets the removed records, or null on
 * failure.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Yun_Table;

import java.util.List;

/**
 * 云表契约
 */
public class YunTableContract {

    public interface View2 extends PresenterContract.ContractView {

        void showTables(List<Yun_Table> tables);

        void showForestRecords(List<Record> tables);

        void showDeletedRecords(List<Record> records);

    }

    public interface Presenter extends PresenterContract.Presenter<View2> {


    }

}
