/*
 * Holds events for measures and measure points that carry a payload, plus the empty MeasureSaved
 * signal.
 */
package com.bj.winstar.forest.event;

import com.bj.winstar.forest.db.bean.Measure;
import com.bj.winstar.forest.db.bean.Measure_point;

/**
 * 测量相关的事件
 */
@SuppressWarnings("unused")
public class MeasureEvents {

    public static class MeasureChanged {
        public final Measure measure;

        public MeasureChanged(Measure measure) {
            this.measure = measure;
        }
    }

    public static class MeasureSelected {
        public final Measure measure;

        public MeasureSelected(Measure measure) {
            this.measure = measure;
        }
    }

    public static class MeasurePointSelected {

        /**
         * Public and non-final, unlike the measure fields above, so receivers can reassign it.
         */
        public Measure_point measurePoint;

        public MeasurePointSelected(Measure_point mp) {
            measurePoint = mp;
        }
    }

    public static class MeasureSaved {

    }
}
