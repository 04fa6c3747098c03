/*
 * Callbacks for the ranking screen. RankingPresenter sends the whole list and then the current
 * user's entry, and passes null to both when loading fails.
 */
package com.bj.winstar.forest.ui.channel.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.models.OtherBean.RankingBean;

import java.util.List;

public class RankingContract {

    public interface View2 extends PresenterContract.ContractView {
        void showRankingList(List<RankingBean> rankingList);

        void showMyRanking(RankingBean myRanking);
    }

    public interface Presenter extends PresenterContract.Presenter<View2> {
    }

}
