/*
 * Lists the logged-in user's measurements and deletes the ones that a selection map marks. Listing
 * reads the repository directly on the calling thread. Deletion runs on an io thread and gives the
 * removed measures back to the view on the main thread, or null if deletion fails.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.MeasureRepository;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.ui.setting.contract.MeasureListContract;
import com.bj.winstar.forest.util.SpHelper;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 测量明细Presenter
 */

public class MeasureListPresenter extends BasePresenter<MeasureListContract.View2>
        implements MeasureListContract.Presenter {


    public void loadUserMeasures() {
        // The user id is read from saved preferences and is 0 when none has been saved.
        long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
        view.showMeasures(MeasureRepository.getInstance().getMeasuresByUser(userId));
    }

    /**
     * selected maps positions in measures to checked flags. For example, {0: true, 2: false, 3:
     * true} deletes measures.get(0) and measures.get(3) and emits those two, in the map's key
     * order.
     */
    public void deleteMeasures(final List<Measure> measures, final Map<Integer, Boolean> selected) {
        Observable.create(new ObservableOnSubscribe<List<Measure>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Measure>> emitter) throws Exception {
                List<Measure> deletedMeasureList = new ArrayList<>();
                Iterator<Integer> sIterator = selected.keySet().iterator();
                while (sIterator.hasNext()) {
                    Integer key = sIterator.next();
                    //判断是否被选中
                    if (selected.get(key)) {
                        deletedMeasureList.add(measures.get(key));
                    }
                }
                if (deletedMeasureList.size() > 0) {
                    for (Measure deletedMeasure : deletedMeasureList) {
                        MeasureRepository.getInstance().deleteMeasure(deletedMeasure.getM_id());
                    }
                }
                // When nothing is checked, an empty list is emitted rather than null, which is
                // what the failure path sends.
                emitter.onNext(deletedMeasureList);
            }
        }).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Measure>>() {
                    @Override
                    public void onSuccess(List<Measure> measures) {
                        view.showDeletedMeasures(measures);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        view.showDeletedMeasures(null);
                    }
                });
    }
}
