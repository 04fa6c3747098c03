/*
 * Writes inspection records and their item rows to the local database, reads them back, and
 * prepares a blank record from a table template. Each method wraps its DAO work in an Observable
 * and reports on the main thread. Writes end in showEnabled with a success flag, and loads call
 * showRecord and then showItems with the table's item list. Failures become showEnabled(false) or
 * showItems(null). Storage goes through the DaoManager, RecordRepository and ForestManager
 * singletons; nothing is injected.
 */
package com.bj.winstar.forest.ui.task.presenter;

import cn.winstar.plugin.rx.observer.SimpleObserver;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.RecordRepository;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Record_Item;
import com.bj.winstar.forest.db.bean.Yun_T_Item;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.ui.task.contract.RecordItemContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecordEditPresenter
    extends BasePresenter<RecordItemContract.View2>
    implements RecordItemContract.Presenter {

    public RecordEditPresenter() {
    }

    /**
     * Any exception from either update is caught and passed to onError, which ends in
     * showEnabled(false). The record update and the items' updateInTx are separate calls, so if
     * updateInTx fails, the record row has already been updated.
     */
    public void updateRecord(Record record, List<Record_Item> recordItems) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override public void subscribe(ObservableEmitter<Boolean> e) {
                try {
                    DaoManager.getInstance().getRecordDao().update(record);
                    DaoManager.getInstance().getRecordItemDao().updateInTx(recordItems);

                    e.onNext(true);
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        })
            .compose(view.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<Boolean>() {
                @Override public void onSuccess(Boolean aBoolean) {
                    view.showEnabled(aBoolean);
                }

                @Override public void onFailure(Throwable tr) {
                    view.showEnabled(false);
                }
            });
    }

    /**
     * insert returns the row id, and a value above zero counts as success. After a successful
     * insert, each item gets its R_id from record.getR_id() and is inserted one by one. A
     * non-positive id emits false and writes no items. Exceptions are not caught here; they escape
     * subscribe, reach onFailure, and give showEnabled(false).
     */
    public void insertRecord(Record record, List<Record_Item> recordItems) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (DaoManager.getInstance().getRecordDao().insert(record) > 0) {
                    for (Record_Item item : recordItems) {
                        item.setR_id(record.getR_id());
                        DaoManager.getInstance().getRecordItemDao().insert(item);
                    }
                    e.onNext(true);
                } else {
                    e.onNext(false);
                }
            }
        })
            .compose(view.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<Boolean>() {
                @Override public void onSuccess(Boolean aBoolean) {
                    view.showEnabled(aBoolean);
                }

                @Override public void onFailure(Throwable tr) {
                    view.showEnabled(false);
                }
            });
    }

    public void loadRecord(long recordId) {

        Observable.create(new ObservableOnSubscribe<List<Yun_T_Item>>() {
            @Override public void subscribe(ObservableEmitter<List<Yun_T_Item>> e) throws Exception {
                // Clears the DAO cache before the record is looked up by id.
                DaoManager.getInstance().clearCache();
                Record record = RecordRepository.getInstance().getRecord(recordId);
                // showRecord receives the record, which may be null, from the io thread, before
                // the items are emitted. The items are null when the record is missing or its
                // table id matches no Yun_Table.
                view.showRecord(record);
                if (record != null) {
                    Yun_Table yt = DaoManager.getInstance().findYunTable(record.getI_table_id());
                    if (yt != null) {
                        e.onNext(yt.getYtis());
                    } else {
                        e.onNext(null);
                    }
                } else {
                    e.onNext(null);
                }
            }
        })
            .compose(view.bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<List<Yun_T_Item>>() {
                @Override public void onSuccess(List<Yun_T_Item> items) {
                    view.showItems(items);
                }

                @Override public void onFailure(Throwable tr) {
                    view.showItems(null);
                }
            });
    }

    /**
     * Builds a new unsaved record for the current forest and the given table, and shows the
     * table's items. There is no subscribeOn, so the forest lookup and table read run on the
     * thread that subscribes; observeOn(io) moves only the map step. If the table is not found,
     * yt.getV_name() throws before showRecord is called, so the view receives only
     * showItems(null).
     */
    public void loadTable(long tableId) {
        Observable.create(new ObservableOnSubscribe<Yun_Table>() {
            @Override public void subscribe(ObservableEmitter<Yun_Table> e) throws Exception {
                long forestId = ForestManager.getInstance().getCurrentForest().getF_id();
                Yun_Table yt = DaoManager.getInstance().findYunTable(tableId);
                List<Record_Item> recordItems = new ArrayList<>();
                // The blank record has a null id, the current forest and table ids, the table's
                // name, JSON serialized from an empty item list, and zeroed numeric fields.
                Record record = new Record(null, forestId, tableId, yt.getV_name(),
                    JsonUtils.toJson(recordItems), 0d, 0d, 0d, 0L);
                view.showRecord(record);
                e.onNext(yt);
            }
        })
            .compose(view.bindToLifecycle())
            .observeOn(Schedulers.io())
            .map(new Function<Yun_Table, List<Yun_T_Item>>() {
                @Override public List<Yun_T_Item> apply(Yun_Table yun_table) throws Exception {
                    if (yun_table != null) {
                        return yun_table.getYtis();
                    }
                    return null;
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver<List<Yun_T_Item>>() {
                @Override public void onSuccess(List<Yun_T_Item> list) {
                    view.showItems(list);
                }

                @Override public void onFailure(Throwable tr) {
                    view.showItems(null);
                }
            });
    }
}
