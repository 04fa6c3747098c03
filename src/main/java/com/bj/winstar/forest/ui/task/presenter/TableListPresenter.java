/*
 * Prepares the table screen's data: the current customer's enabled Yun_Table entries, the tables
 * behind the records of the current forest, and deletion of records the user ticked. Each method
 * builds its result inside an Observable on the io scheduler, observed on the main thread and
 * bound to the view's lifecycle. loadForestTables sends records and tables to the view as two
 * index-aligned lists. deleteCheckedRecords later pairs those lists position by position to choose
 * which records to delete, so their order must not change in between.
 */
package com.bj.winstar.forest.ui.task.presenter;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.RecordRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.ui.task.contract.TableListContract;
import com.bj.winstar.forest.util.DateUtil;
import com.bj.winstar.forest.util.SpHelper;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TableListPresenter extends BasePresenter<TableListContract.View2> implements TableListContract.Presenter {


    public void loadCustomerTables() {

        Observable.create(new ObservableOnSubscribe<List<Yun_Table>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Yun_Table>> emitter) throws Exception {
                // The customer id defaults to 0 when none is stored; tables are listed only when
                // that id matches a stored customer.
                long customerId = SpHelper.getInstance().getLong("currentCustomerId", 0L);
                if (DaoManager.getInstance().findCustomerById(customerId) != null) {
                    List<Yun_Table> tables = DaoManager.getInstance().listEnabledYunTables(customerId);
                    emitter.onNext(tables);
                } else {
                    // An unknown customer emits null, which RxJava 2 turns into an error, so the
                    // view ends up with showTables(null) through onFailure.
                    emitter.onNext(null);
                }
            }

        }).compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Yun_Table>>() {

                    @Override
                    public void onSuccess(List<Yun_Table> yun_tables) {
                        view.showTables(yun_tables);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showTables(null);
                    }
                });
    }

    public void loadForestTables() {
        Observable.create(new ObservableOnSubscribe<List<Yun_Table>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Yun_Table>> emitter) throws Exception {
                // The forest is whatever ForestManager holds as current when the Observable
                // subscribes on the io thread, not when loadForestTables was called.
                Forest f = ForestManager.getInstance().getCurrentForest();
                if (f != null) {
                    List<Record> frs = f.getFrs();//记录表
                    // Resetting the relation after reading it means a later getFrs queries the
                    // records again instead of reusing this list.
                    f.resetFrs();
                    // Only records whose table lookup succeeds go to the view, so the record
                    // list stays parallel to the table list below.
                    List<Record> shownRecords = new ArrayList<>();
                    List<Yun_Table> result = new ArrayList<>();
                    // Null or empty records skip the lookup loop entirely.
                    if (frs != null && frs.size() > 0) {
                        for (Record r : frs) {
                            // A fresh table object per record: the session cache would hand back one
                            // shared object, so its check and date would apply to every record of it.
                            DaoManager.getInstance().clearCache();
                            // A table that is not found drops its record too. For example, three
                            // records whose second table id finds nothing give two tables, paired
                            // with the first and third records.
                            Yun_Table t = DaoManager.getInstance().findYunTable(r.getI_table_id());
                            if (t != null) {
                                t.setChecked(false);
                                // The creation date is set on the fetched object only, from the
                                // record's time via DateUtil.formatIsoMillis; nothing here saves
                                // it.
                                t.setD_created(DateUtil.formatIsoMillis(r.getR_time()));//设置时间
                                result.add(t);
                                shownRecords.add(r);
                            }
                        }
                        // Records go to the view directly from the io thread, before the tables
                        // are emitted and delivered on the main thread.
                        view.showForestRecords(shownRecords);
                        emitter.onNext(result);
                    }else{
                        // The view receives the same null or empty record list, and showTables
                        // later gets an empty list.
                        view.showForestRecords(frs);
                        emitter.onNext(result);
                    }

                }else {
                    // With no current forest, showForestRecords is not called. The null emission
                    // becomes an error, and the view receives showTables(null) via onFailure.
                    emitter.onNext(null);
                }
            }

        })
                .compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Yun_Table>>() {

                    @Override
                    public void onSuccess(List<Yun_Table> yun_tables) {
                        view.showTables(yun_tables);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showTables(null);
                    }
                });
    }

    /**
     * Deletes each record whose table at the same index is checked, so records must be at least as
     * long as tables and in the same order. Example: tables checked as [false, true, true] select
     * the records at positions 1 and 2.
     */
    public void deleteCheckedRecords(final List<Record> records, final List<Yun_Table> tables) {
        Observable.create(new ObservableOnSubscribe<List<Record>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Record>> emitter) throws Exception {

                List<Record> checkRecords = new ArrayList<>();//存储选中的记录表
                for (int i = 0; i < tables.size(); i++) {
                    if (tables.get(i).isChecked()) {//根据选中来，选择记录表

                        checkRecords.add(records.get(i));
                    }
                }

                if (checkRecords.size() > 0) { //删除记录表
                   // All selected records are removed in one repository call; when nothing is
                   // checked the repository is not called.
                   RecordRepository.getInstance().deleteRecords(checkRecords);

                }
                // The emitted list holds the deleted records and may be empty. Any exception in
                // the loop or the delete reaches the view as showDeletedRecords(null).
                emitter.onNext(checkRecords);

            }

        }).compose(view.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Record>>() {

                    @Override
                    public void onSuccess(List<Record> checkRecords) {
                        view.showDeletedRecords(checkRecords);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.showDeletedRecords(null);
                    }
                });
    }


}
