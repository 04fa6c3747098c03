// Stand-in for the AMap SDK's Inputtips (plain service): suggestions are the point a "lat,lon" keyword names, else the places Android's Geocoder finds for it.
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Inputtips {
    /**
     * Most suggestions asked of the Geocoder.
     */
    private static final int MAX_TIPS = 10;

    private final Context context;
    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread with code 1000: the point a "latitude,longitude" keyword names,
     * else the Geocoder's places for the keyword (those without coordinates left out), possibly
     * none.
     */
    public void requestInputtipsAsyn() {
        String[] parts = query.getKeyword().split("[,，\\s]+");
        if (parts.length == 2 && parts[0].matches("-?\\d+(\\.\\d+)?") && parts[1].matches("-?\\d+(\\.\\d+)?")) {
            // "latitude,longitude" is a place of its own.
            Address address = new Address(Locale.getDefault());
            address.setLatitude(Double.parseDouble(parts[0]));
            address.setLongitude(Double.parseDouble(parts[1]));
            address.setFeatureName(query.getKeyword());
            address.setAddressLine(0, query.getKeyword());
            answer(Collections.singletonList(address));
            return;
        }
        if (!Geocoder.isPresent()) {
            answer(Collections.<Address>emptyList());
            return;
        }
        new Geocoder(context).getFromLocationName(query.getKeyword(), MAX_TIPS, new Geocoder.GeocodeListener() {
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
        final List<Tip> tips = new ArrayList<>();
        for (Address address : addresses) {
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            String name = address.getFeatureName() != null ? address.getFeatureName() : line;
            tips.add(new Tip(name, line, new LatLonPoint(address.getLatitude(), address.getLongitude())));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
