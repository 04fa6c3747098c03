/*
 * Parsed patrol statistics for one period: counts of patrols by state, totals of what was
 * recorded, a time series of patrol counts and a count per route. The nested beans have getters
 * only, so their values stay as parsed. DataBean.toString prints the nested beans, which do not
 * override toString, so they appear as class name and hash code.
 */
package com.bj.winstar.forest.models;

import java.util.List;

/**
 * Patrol statistics of a month or a year.
 */
public class StatisticsBean {

    public static class DataBean {
        /**
         * Null when the answer omits the key; the getters return it unchanged, so callers must
         * check it.
         */
        private PatrolTotalBean patrolTotal;
        private PatrolRecordBean patrolRecord;
        private List<PatrolBean> patrol;
        private List<PatrolRouteBean> patrolRoute;

        public PatrolTotalBean getPatrolTotal() {
            return patrolTotal;
        }

        public PatrolRecordBean getPatrolRecord() {
            return patrolRecord;
        }

        public List<PatrolBean> getPatrol() {
            return patrol;
        }

        public List<PatrolRouteBean> getPatrolRoute() {
            return patrolRoute;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "patrolTotal=" + patrolTotal +
                    ", patrolRecord=" + patrolRecord +
                    ", patrol=" + patrol +
                    ", patrolRoute=" + patrolRoute +
                    '}';
        }

        //巡护次数
        public static class PatrolTotalBean {
            /**
             * Three counts exactly as delivered; no relation between them is computed or enforced
             * here.
             */
            private int total;
            private int checked;
            private int unapproved;

            public int getTotal() {
                return total;
            }

            public int getChecked() {
                return checked;
            }

            public int getUnapproved() {
                return unapproved;
            }
        }

        //巡护记录
        public static class PatrolRecordBean {
            private int pictures;
            /**
             * The only fractional field, kept as a double because the distance need not be a whole
             * number.
             */
            private double distance;
            private int videos;
            private int tablenum;

            public int getPictures() {
                return pictures;
            }

            public double getDistance() {
                return distance;
            }

            public int getVideos() {
                return videos;
            }

            public int getTablenum() {
                return tablenum;
            }
        }

        /**
         * time is "yyyy-MM-dd" for a month and "yyyy-MM" for a year.
         */
        public static class PatrolBean {
            /**
             * Both formats put the year first and pad with zeros, so the keys sort in time order
             * as plain text; a key ending in -09 sorts before one ending in -10.
             */
            private String time;
            private int total;

            public String getTime() {
                return time;
            }

            public int getTotal() {
                return total;
            }
        }

        public static class PatrolRouteBean {
            /**
             * Patrol count for one route, keyed by its name.
             */
            private int count;
            private String name;

            public int getCount() {
                return count;
            }

            public String getName() {
                return name;
            }
        }
    }
}
