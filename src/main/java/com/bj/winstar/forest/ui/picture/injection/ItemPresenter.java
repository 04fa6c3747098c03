/*
 * Saves and loads the picture records edited on the write screen. Each method builds an RxJava
 * Observable whose emitter does the database work, binds it to the view's lifecycle and delivers
 * one outcome to the view on the main thread: a boolean for saves, a table's item list for loads.
 * loadPictureDetail and createPictureDraft also push the Picture to the view from inside the
 * emitter, before the items arrive.
 */
package com.bj.winstar.forest.ui.picture.injection;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.PictureRepository;
import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.PictureItem;
import com.bj.winstar.forest.db.bean.Yun_T_Item;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.ui.picture.contract.ItemContract;
import com.bj.winstar.forest.util.SpHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 照片表单添加的工作
 */
public class ItemPresenter extends BasePresenter<ItemContract.View2> implements ItemContract.Presenter {


    /**
     * 更新照片并保存其条目
     */
    public void updatePictureWithItems(final Picture picture, final List<PictureItem> items) {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            // Both writes share one try; an exception from either is passed to onError, and the
            // view is told false.
            try {
                PictureRepository.getInstance().updatePicture(picture);
                // The items are written as one batch in a transaction, replacing rows with the
                // same key.
                DaoManager.getInstance().getPictureItemDao().insertOrReplaceInTx(items);

                e.onNext(true);
            } catch (Exception ex) {
                e.onError(ex);
            }

        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Boolean>() {

            @Override
            public void onResult(Boolean locations) {

                view.showSaveResult(locations);
            }

            @Override
            public void onFailure(Throwable e) {

                view.showSaveResult(false);
            }
        });
    }

    /**
     * 插入照片，成功后保存其条目
     */
    public void insertPictureWithItems(final Picture picture, final List<PictureItem> items) {
        Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            long id = PictureRepository.getInstance().insertPicture(picture);
            // A non-positive id counts as a failed insert: no items are saved and the view gets
            // false. Exceptions thrown in this emitter are caught by Observable.create and also
            // end in false.
            if (id > 0) {
                for (PictureItem item : items) {
                    // Links each item to the picture through the id read from the picture after
                    // the insert.
                    item.setP_id(picture.getId());
                    // Items are saved one at a time, each in its own call.
                    DaoManager.getInstance().getPictureItemDao().insertOrReplace(item);
                }
                e.onNext(true);
            } else {
                e.onNext(false);
            }

        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Boolean>() {

            @Override
            public void onResult(Boolean locations) {

                view.showSaveResult(locations);
            }

            @Override
            public void onFailure(Throwable e) {

                view.showSaveResult(false);
            }
        });
    }

    public void loadPictureDetail(final long pictureId) {
        Observable.create((ObservableOnSubscribe<List<Yun_T_Item>>) e -> {

            // Cleared first so the picture and table are read from the database rather than from
            // earlier objects.
            DaoManager.getInstance().clearCache();
            final Picture picture = PictureRepository.getInstance().getPicture(pictureId);

            // The view gets the picture, possibly null, on the io thread before the items; a
            // missing picture or table leads to showItems(null).
            view.showPicture(picture);

            if (picture != null) {
                Yun_Table yunTable = DaoManager.getInstance().findYunTable(picture.getTableId());
                if (yunTable != null) {
                    e.onNext(yunTable.getYtis());
                } else {
                    e.onNext(null);
                }
            } else {
                e.onNext(null);
            }
        }).compose(view.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<List<Yun_T_Item>>() {

            @Override
            public void onResult(List<Yun_T_Item> yun_t_items) {

                view.showItems(yun_t_items);
            }

            @Override
            public void onFailure(Throwable e) {

                view.showItems(null);
            }
        });

    }


    /**
     * 为指定的表创建新的照片记录并加载其条目
     */
    public void createPictureDraft(final long tableId) {
        Observable.create((ObservableOnSubscribe<Yun_Table>) e -> {
            // Falls back to 0 when no user id is stored.
            long userId = SpHelper.getInstance().getLong("loginUserId", 0L);
            Yun_Table yunTable = DaoManager.getInstance().findYunTable(tableId);

            List<PictureItem> pictureItems = new ArrayList<>();

            // A random UUID in lowercase with its hyphens removed, 32 hex characters.
            String uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();

            // A new record with a null id, the table's name, an empty item list as JSON, zero
            // numbers and false as the last flag. Nothing is saved here; the draft only goes to
            // the view.
            Picture picture = new Picture(null, uuid, userId, tableId, yunTable.getV_name(), JsonUtils.toJson(pictureItems), 0d, 0d, 0d, 0L, false);

            view.showPicture(picture);

            e.onNext(yunTable);
        }).compose(view.bindToLifecycle()).observeOn(Schedulers.io()).map(new Function<Yun_Table, List<Yun_T_Item>>() {
            @Override
            public List<Yun_T_Item> apply(Yun_Table yunTable) throws Exception {
                if (yunTable != null) {
                    return yunTable.getYtis();
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<List<Yun_T_Item>>() {

            @Override
            public void onResult(List<Yun_T_Item> yun_t_items) {

                view.showItems(yun_t_items);
            }

            @Override
            public void onFailure(Throwable e) {

                view.showItems(null);
            }

        });


    }
}
