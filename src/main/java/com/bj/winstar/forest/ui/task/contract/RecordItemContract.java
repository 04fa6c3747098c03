/*
 * Pairs a presenter with a view that shows one Record and a list of Yun_T_Item entries. It also
 * receives a boolean through showEnabled.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Yun_T_Item;

import java.util.List;

public class RecordItemContract {

    public interface View2 extends PresenterContract.ContractView {

        void showRecord(Record record);

        void showItems(List<Yun_T_Item> items);

        void showEnabled(boolean enabled);

    }

    public interface Presenter extends PresenterContract.Presenter<View2> {

    }


}
