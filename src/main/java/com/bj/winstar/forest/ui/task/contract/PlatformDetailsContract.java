/*
 * Pairs a presenter with a view that renders one PlatformForestBean.DetailsBean. No presenter
 * method is declared beyond the base contract.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.models.PlatformForestBean;

public class PlatformDetailsContract {

    public interface Presenter extends PresenterContract.Presenter<View2>{

    }

    public interface View2 extends PresenterContract.ContractView{

        void showDetails(PlatformForestBean.DetailsBean detailsBean);
    }

}
