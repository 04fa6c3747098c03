/*
 * A model whose nested DataBean holds one person's name and position as latitude and longitude
 * doubles, read through getters only.
 */
package com.bj.winstar.forest.models;

/**
 * Team positions (userState/team/location).
 */
public class LocationBean {

    public static class DataBean {
        private double latitude;
        private double longitude;
        private String person_name;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getPerson_name() {
            return person_name;
        }
    }
}
