/*
 * Loads one stored measurement and exports it as a KML file. Each job runs as an Rx stream on an
 * io thread, passes through the view's bindToLifecycle transformer, and is observed on the Android
 * main thread. The view gets the result, or null when the work throws.
 */
package com.bj.winstar.forest.ui.setting.presenter;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BasePresenter;
import com.bj.winstar.forest.db.MeasureRepository;
import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.ui.setting.contract.MeasureDetailContract;
import com.bj.winstar.forest.util.KmlExporter;

import cn.winstar.plugin.util.PluginContextHolder;
import cn.winstar.plugin.rx.observer.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 测量记录详情Presenter
 */

public class MeasureDetailPresenter extends BasePresenter<MeasureDetailContract.View2> implements MeasureDetailContract.Presenter {


    /**
     * Reads the measure from the repository cache and emits it; the view gets the measure, or null
     * on any failure.
     */
    public void loadMeasure(final long measureId) {
        Observable.create(new ObservableOnSubscribe<Measure>() {
            @Override
            public void subscribe(ObservableEmitter<Measure> observableEmitter) throws Exception {
                // This runs on an io thread, so the related-data load triggered below also runs
                // there. If the cache returns null, that call throws, and the view ends up with
                // showMeasure(null).
                Measure measure = MeasureRepository.getInstance().getCachedMeasure(measureId);
                // 触发关联数据加载
                measure.getMps();
                observableEmitter.onNext(measure);
            }
        })
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Measure>() {
                    @Override
                    public void onSuccess(Measure measure) {
                        view.showMeasure(measure);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        view.showMeasure((Measure) null);
                    }
                });
    }

    /**
     * Writes the measure to a KML file in the export directory and gives the view the resulting
     * path, or null on failure.
     */
    public void exportKml(final Measure measure) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String kmlDir = AppDirectories.getExportDir();
                // The file name is the measure's start time, formatted with the pattern from the
                // file_name_time_format string resource in the Chinese locale, plus ".kml". Two
                // measures whose start times format the same get the same file name.
                String fileName = new SimpleDateFormat(PluginContextHolder.getContext().getString(R.string.file_name_time_format), Locale.CHINESE)
                        .format(new Date(measure.getM_start_time())) + ".kml";
                String kmlPath = kmlDir + File.separator + fileName;
                // The path that KmlExporter returns replaces the one built above, so the view gets
                // whatever path the exporter reports.
                kmlPath = KmlExporter.exportKml(kmlPath, measure);
                e.onNext(kmlPath);
            }
        })
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        view.showKmlPath(s);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        view.showKmlPath(null);
                    }
                });
    }
}
