/*
 * Groups small event classes for forest records, their points, place search results, companions
 * and location updates. Each is a static nested class, so it can be created without a ForestEvents
 * instance. Some carry a payload, and the rest are empty signals.
 */
package com.bj.winstar.forest.event;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Forest_Point;
import com.bj.winstar.forest.models.AccompanyBean;

public class ForestEvents {

    /**
     * Empty events carry no data; the class alone is the message.
     */
    public static class ForestRefresh {
    }

    public static class ForestSelected {
        public final Forest forest;

        public ForestSelected(Forest forest) {
            this.forest = forest;
        }
    }

    public static class ForestChanged {
        public final Forest forest;

        public ForestChanged(Forest forest) {
            this.forest = forest;
        }
    }

    public static class ForestRemoved {
    }

    public static class ForestSaved {
    }

    public static class ForestUpdated {
    }

    public static class ForestDeleted {
    }

    public static class ForestPointSelected {

        /**
         * Unlike the final payload fields in the other events, this one is public and non-final,
         * so a receiver can reassign it.
         */
        public Forest_Point forestPoint;

        public ForestPointSelected(Forest_Point fp) {
            forestPoint = fp;
        }
    }

    public static class PointAdded {
    }

    public static class PointChanged {
    }

    public static class PointRemoved {
    }

    public static class PointSaved {

    }

    public static class PointDeleted {
    }

    public static class PoiEvent {
        public final PoiItem poi;

        public PoiEvent(PoiItem poi) {
            this.poi = poi;
        }
    }

    public static class AccompanyEvent {
        public final AccompanyBean accompany;

        public AccompanyEvent(AccompanyBean accompany) {
            this.accompany = accompany;
        }
    }

    public static class LocationEvent {
        public final AMapLocation location;

        public LocationEvent(AMapLocation location) {
            this.location = location;
        }
    }

}
