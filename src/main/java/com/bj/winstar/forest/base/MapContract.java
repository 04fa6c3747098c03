/*
 * Declares the map screen's presenter/view pair. MapPresenter adds nothing to the base presenter.
 * MapView2 adds four callbacks through which MapPresenterImpl hands loaded data to the screen.
 */
package com.bj.winstar.forest.base;

import com.bj.winstar.forest.models.ForestSearchBean;
import com.bj.winstar.forest.models.KMLFileElementBean;
import com.bj.winstar.forest.models.LocationBean;
import com.bj.winstar.forest.models.OtherBean;

import java.util.List;

public class MapContract {
    public interface MapPresenter extends PresenterContract.Presenter<MapView2> {
    }

    public interface MapView2 extends PresenterContract.ContractView {
        /**
         * When a request fails, this callback, showSearchResult and showLocations are called with
         * null.
         */
        void showWmsList(List<OtherBean.WmsListBean> wmsListBeanList);
        void showSearchResult(ForestSearchBean.DataBean data);
        /**
         * filePath is the same path that was passed to loadKmlFile.
         */
        void showKmlFile(List<KMLFileElementBean> elementBeens,String filePath);
        void showLocations(List<LocationBean.DataBean> dataBeans);
    }
}
