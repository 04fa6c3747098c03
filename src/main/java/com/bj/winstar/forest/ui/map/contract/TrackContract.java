/*
 * Declares a track view that draws paths and appends track markers; TrackPresenter adds no
 * requests beyond the shared presenter contract.
 */
package com.bj.winstar.forest.ui.map.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.models.PathConfig;

import java.util.List;

public class TrackContract {

    public interface TrackView extends PresenterContract.ContractView {
        void showPath(List<PathConfig> paths);

        void appendTrackPoints(List<DotMarker> trackPoints);
    }

    public interface TrackPresenter extends PresenterContract.Presenter<TrackView> {

    }


}
