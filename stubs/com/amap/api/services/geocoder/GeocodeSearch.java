// Stand-in for the AMap SDK's GeocodeSearch (plain service): reverse geocodes through Android's Geocoder, else gives the coordinates as text.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread with code 1000: the first address line the Geocoder has for the
     * point, else "latitude, longitude".
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The query's radius and coordinate type are ignored here; only the point goes to
        // Android's Geocoder, not to the AMap service.
        final LatLonPoint point = query.getPoint();
        if (!Geocoder.isPresent()) {
            answer(query, null);
            return;
        }
        new Geocoder(context).getFromLocation(point.getLatitude(), point.getLongitude(), 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                Address address = addresses.isEmpty() ? null : addresses.get(0);
                answer(query, address != null && address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
            }

            @Override
            public void onError(String errorMessage) {
                answer(query, null);
            }
        });
    }

    private void answer(RegeocodeQuery query, String text) {
        LatLonPoint point = query.getPoint();
        if (text == null) {
            // A failed or empty lookup still reports code 1000, with the coordinates as the
            // address, where the AMap SDK reports an error code.
            text = String.format(Locale.US, "%.6f, %.6f", point.getLatitude(), point.getLongitude());
        }
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(text));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
