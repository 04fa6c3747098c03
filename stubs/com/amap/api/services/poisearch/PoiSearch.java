// Stand-in for the AMap SDK's PoiSearch (plain service): a nearby page is the places Android's Geocoder has around the bound's centre, else the centre itself.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private final Context context;
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Answers on the main thread with code 1000. Page n (from 0) holds the Geocoder's places n *
     * pageSize up to (n + 1) * pageSize around the bound's centre; with none, page 0 is the centre
     * itself. Without a bound the page is empty.
     */
    public void searchPOIAsyn() {
        if (bound == null || !Geocoder.isPresent()) {
            answer(Collections.<Address>emptyList());
            return;
        }
        LatLonPoint center = bound.getCenter();
        // The keyword, category, city, city limit and the bound's range and sort flag are ignored.
        // Only the bound's centre is asked for up to (pageNum + 1) * pageSize addresses. For
        // example, page 1 of size 20 asks for 40, and answer keeps indices 20 to 39.
        int max = (query.getPageNum() + 1) * query.getPageSize();
        new Geocoder(context).getFromLocation(center.getLatitude(), center.getLongitude(), max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                answer(addresses);
            }

            @Override
            public void onError(String errorMessage) {
                answer(Collections.<Address>emptyList());
            }
        });
    }

    private void answer(List<Address> addresses) {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        for (int i = query.getPageNum() * query.getPageSize(); i < addresses.size(); i++) {
            Address address = addresses.get(i);
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            String title = address.getFeatureName() != null ? address.getFeatureName() : line;
            // Ids are the address's index as text, not AMap place ids.
            pois.add(new PoiItem(String.valueOf(i), new LatLonPoint(address.getLatitude(), address.getLongitude()), title, line));
        }
        if (pois.isEmpty() && bound != null && query.getPageNum() == 0) {
            // Nothing known around: the first page is the centre itself.
            LatLonPoint center = bound.getCenter();
            String text = String.format(Locale.US, "%.6f, %.6f", center.getLatitude(), center.getLongitude());
            pois.add(new PoiItem("0", center, text, text));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Code 1000 is passed even when the Geocoder failed or no bound was set, where
                    // the AMap SDK passes an error code.
                    listener.onPoiSearched(new PoiResult(query, pois), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String types;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
            this.types = types;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public String getCategory() {
            return types;
        }

        public String getCity() {
            return city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public boolean getCityLimit() {
            return cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int range, boolean distanceSort) {
            this.center = center;
            this.range = range;
            this.distanceSort = distanceSort;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }

        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
