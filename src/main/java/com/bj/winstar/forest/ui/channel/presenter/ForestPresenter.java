/*
 * Runs forest list work off the main thread and reports back to the view. Each method wraps its
 * database work in Observable.create, binds it to the view lifecycle, and does the work on the io
 * scheduler. It then delivers one list on the main thread, and a failure delivers null to the same
 * view callback instead. Delete and submit act only on forests whose checked flag is set;
 * loadForestsByStatus resets that flag to false on every forest it loads.
 */
package com.bj.winstar.forest.ui.channel.presenter;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.RecordRepository;
import com.bj.winstar.forest.db.TrackPointManager2;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.ui.channel.contract.ForestContract;
import com.bj.winstar.forest.util.SpHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ForestPresenter extends BasePresenter<ForestContract.View2> implements ForestContract.Presenter {

    public void loadForestsByStatus(final String status) {
        Observable.create(new ObservableOnSubscribe<List<Forest>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Forest>> emitter) throws Exception {
                List<Forest> forests;

                // The logged-in user id is read through SpHelper. When none is stored it defaults
                // to 0, so rows are then listed for user 0.
                long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
                // Only this one literal status selects status code 0; any other string selects 1.
                // A null status throws here, and the stream then ends with an error.
                if (status.equals("未提交")) {
                    forests = ForestRepository.getInstance().listByStatus(0, userId);
                } else {
                    forests = ForestRepository.getInstance().listByStatus(1, userId);
                }

                // Every loaded forest starts unchecked, so a later delete or submit acts only on
                // what is chosen after this load.
                for (Forest forest : forests) {
                    forest.setChecked(false);
                }

                emitter.onNext(forests);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Forest>>() {
                    @Override
                    public void onSuccess(List<Forest> value) {
                        view.showForests(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Null tells the view that the load failed, which is different from an
                        // empty list.
                        view.showForests(null);
                    }
                });
    }

    /**
     * Handles only checked forests. For each one it deletes the track points, the records,
     * then deletes the forest itself. Emits the handled forests, or an empty list if none was
     * checked.
     */
    public void deleteForests(final List<Forest> forests) {
        Observable.create(new ObservableOnSubscribe<List<Forest>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Forest>> emitter) throws Exception {
                List<Forest> list = new ArrayList<>();
                // Track points and records are deleted before the forest row. If any call throws,
                // the forests already handled stay deleted and no list is emitted.
                for (Forest forest : forests) {
                    if (forest.isChecked()) {
                        TrackPointManager2.getInstance().deletePoints(forest.getFps());
                        RecordRepository.getInstance().deleteRecords(forest.getFrs());
                        ForestRepository.getInstance().delete(forest.getF_id());
                        list.add(forest);
                    }
                }

                emitter.onNext(list);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Forest>>() {
                    @Override
                    public void onSuccess(List<Forest> value) {
                        view.showForestsDeleted(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showForestsDeleted(null);
                    }
                });
    }

    public void markSubmitted(final List<Forest> forests) {
        Observable.create(new ObservableOnSubscribe<List<Forest>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Forest>> emitter) throws Exception {
                List<Forest> list = new ArrayList<>();
                for (Forest forest : forests) {
                    if (forest.isChecked()) {
                        // Only checked forests are changed: isSubmit becomes 2 and the forest is
                        // saved. For example, three forests with two checked yield a two-item
                        // list, and none checked yields an empty list rather than null.
                        forest.setIsSubmit(2);
                        ForestRepository.getInstance().save(forest);
                        list.add(forest);
                    }
                }

                emitter.onNext(list);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Forest>>() {
                    @Override
                    public void onSuccess(List<Forest> value) {
                        view.showSubmitResult(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showSubmitResult(null);
                    }
                });
    }

}
