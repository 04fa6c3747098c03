/*
 * Loads the map screen's data and hands it to the attached MapView2. Three methods each run one
 * ForestRepository request: the WMS layer list, a forest search and user locations. loadKmlFile
 * parses a local KML or KMZ file in a custom Observable. Every stream is bound to the view's
 * lifecycle, subscribes on the io scheduler and delivers on the main thread. A view must be
 * attached before any loader is called, because each one calls view.bindToLifecycle at once.
 */
package com.bj.winstar.forest.base;

import android.support.annotation.NonNull;

import cn.winstar.plugin.rx.observer.SimpleObserver;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.helpers.KmlParser;
import com.bj.winstar.forest.models.ForestSearchBean;
import com.bj.winstar.forest.models.KMLFileElementBean;
import com.bj.winstar.forest.models.LocationBean;
import com.bj.winstar.forest.models.OtherBean;
import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MapPresenterImpl extends BasePresenter<MapContract.MapView2> implements MapContract.MapPresenter {
    /**
     * The repository is passed in by MapPresenterImplFactory; each load method uses it for a
     * single request.
     */
    private ForestRepository apiService;

    public MapPresenterImpl(ForestRepository apiService) {
        this.apiService = apiService;
    }

    public void loadWmsList() {
        // Order matters: compose ties the subscription to the view's lifecycle, subscribeOn moves
        // the request off the main thread, and observeOn returns results to the main thread so the
        // view can update widgets.
        apiService.getWmsList().compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<OtherBean.WmsListBean>>() {
                    @Override
                    public void onSuccess(List<OtherBean.WmsListBean> wmsListBeanList) {
                        view.showWmsList(wmsListBeanList);
                    }

                    @Override
                    public void showMessage(String msg) {
                        // The base handling of the message runs first; the view then gets null so
                        // that it can treat the load as finished with no data.
                        super.showMessage(msg);
                        view.showWmsList(null);
                    }
                });
    }

    public void search(String queryString) {
        // queryString is passed to the repository as given; a blank string is not filtered out
        // here.
        apiService.searchForests(queryString)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ForestSearchBean.DataBean>() {
                    @Override
                    public void onSuccess(ForestSearchBean.DataBean dataBean) {
                        view.showSearchResult(dataBean);
                    }

                    @Override
                    public void showMessage(String msg) {
                        super.showMessage(msg);
                        view.showSearchResult(null);
                    }
                });
    }

    public void loadLocations() {
        // Same flow as loadWmsList: the locations arrive on the main thread, and null is sent to
        // showLocations after an error message.
        apiService.getUserLocation().compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<LocationBean.DataBean>>() {
                    @Override
                    public void onSuccess(List<LocationBean.DataBean> locationBean) {
                        view.showLocations(locationBean);
                    }

                    @Override
                    public void showMessage(String msg) {
                        super.showMessage(msg);
                        view.showLocations(null);
                    }
                });
    }


    /**
     * @param fileName kml或kmz文件地址
     * @param mode     文件类型：0 - kml，1 - kmz
     */
    public void loadKmlFile(final String fileName, final int mode) {
        // Observable.create wraps the parser's callback API; because of subscribeOn below, this
        // subscribe body runs on the io scheduler.
        Observable.create(new ObservableOnSubscribe<List<KMLFileElementBean>>() {

            @Override
            public void subscribe(@NonNull final ObservableEmitter<List<KMLFileElementBean>> emitter) {

                KmlParser kmlParser = new KmlParser();
                // The mode selects the parser: 0 for KML and 1 for KMZ. Any other value emits
                // nothing.
                if (mode == 0) {
                    kmlParser.parseKml(fileName, new KmlParser.Callback() {
                        @Override
                        public void onParsed(List<KMLFileElementBean> elementBeens) {
                            emitter.onNext(elementBeens);
                        }
                    });
                } else if (mode == 1) {
                    // Only the kmz path is wrapped. An exception from parseKmz is printed and
                    // passed on as an error.
                    try {
                        kmlParser.parseKmz(fileName, new KmlParser.Callback() {
                            @Override
                            public void onParsed(List<KMLFileElementBean> elementBeens) {
                                emitter.onNext(elementBeens);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Checking isDisposed avoids calling onError on an emitter whose lifecycle
                        // subscription has already ended, because RxJava 2 would otherwise report
                        // it as an undeliverable error.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }

                }

            }
        }).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<KMLFileElementBean>>() {
                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.show(R.string.task_failed);
                    }

                    @Override
                    public void onSuccess(List<KMLFileElementBean> kmlFileElementBeans) {
                        // fileName is passed along with the elements, so the view knows which file
                        // they came from.
                        view.showKmlFile(kmlFileElementBeans, fileName);
                    }
                });


    }
}
