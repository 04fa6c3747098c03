/*
 * Loads the monthly average score ranking from the network and finds the logged-in user in it. The
 * chain first hands the full list to the view on the main thread. It then moves to the io
 * scheduler to look the user up in the local database, and emits that user's entry with its
 * position filled in back on the main thread. loadRanking needs view to be set, because building
 * the chain calls view.bindToLifecycle() at once.
 */
package com.bj.winstar.forest.ui.channel.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.models.OtherBean.RankingBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.channel.contract.RankingContract;
import com.bj.winstar.forest.util.SpHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RankingPresenter extends BasePresenter<RankingContract.View2> implements RankingContract.Presenter {


    ForestRepository apiService;

    public RankingPresenter(ForestRepository apiService) {
        this.apiService = apiService;
    }

    public void loadRanking() {
        apiService.getMonthAverageScore().compose(view.bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<RankingBean>, List<RankingBean>>() {
                    @Override
                    public List<RankingBean> apply(List<RankingBean> rankingList) throws Exception {
                        // This side effect inside map shows the list before the user lookup, so
                        // the list appears even if no entry is found later.
                        view.showRankingList(rankingList);

                        return rankingList;
                    }
                }).observeOn(Schedulers.io())
                .flatMap(new Function<List<RankingBean>, Observable<RankingBean>>() {
                    @Override
                    public Observable<RankingBean> apply(List<RankingBean> rankingList) throws Exception {
                        // The user id defaults to 0 when none is stored. With no matching local
                        // user, nothing is emitted and showMyRanking is not called.
                        long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
                        User user = DaoManager.getInstance().findUserById(userId);
                        if (null != user) {
                            for (int i = 0; i < rankingList.size(); i++) {
                                if (user.getIPersonId() == rankingList.get(i).getIPersonId()) {
                                    // Position is the 1-based index in the list as received; for
                                    // example, index 2 becomes position 3. The first match wins.
                                    rankingList.get(i).setPosition(i + 1);
                                    return Observable.just(rankingList.get(i));
                                }
                            }
                            // Nothing is emitted here when the user was found locally but does
                            // not appear in the list.
                            return Observable.empty();
                        }
                        return Observable.empty();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<RankingBean>() {
                    @Override
                    public void onSuccess(RankingBean myRanking) {
                        view.showMyRanking(myRanking);
                    }

                    @Override
                    public void showMessage(String msg) {
                        // When DefaultObserver routes a message here, both view callbacks get
                        // null, which stops the activity's refresh indicator and leaves its header
                        // unchanged.
                        super.showMessage(msg);
                        view.showRankingList(null);
                        view.showMyRanking(null);
                    }
                });
    }
}
