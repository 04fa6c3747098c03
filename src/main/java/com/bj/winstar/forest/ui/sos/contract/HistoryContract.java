/*
 * MVP contract for the SOS history screen: the view receives a list of stored SOS alarms, and the
 * presenter is typed to that view.
 */
package com.bj.winstar.forest.ui.sos.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Alarm_Sos;

import java.util.List;

public class HistoryContract {

    public interface HistoryView extends PresenterContract.ContractView {
        void showHistory(List<Alarm_Sos> sos);
    }

    public interface HistoryContractPresenter extends PresenterContract.Presenter<HistoryView> {

    }
}
