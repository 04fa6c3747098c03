/*
 * Defines the view fed by TableListPresenter. Tables and forest records arrive as lists kept
 * parallel by index. showDeletedRecords receives the removed records, or null when deletion fails.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Yun_Table;

import java.util.List;

public class TableListContract {

    public interface View2 extends PresenterContract.ContractView {

        void showTables(List<Yun_Table> tables);

        void showForestRecords(List<Record> tables);

        void showDeletedRecords(List<Record> records);

    }

    public interface Presenter extends PresenterContract.Presenter<View2> {

    }

}
