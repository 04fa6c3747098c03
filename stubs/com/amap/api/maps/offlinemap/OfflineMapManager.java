// Stand-in for the AMap SDK's OfflineMapManager (plain service): lists the packages under MapsInitializer.sdcardDir and keeps each city's download state; no map data is fetched.
package com.amap.api.maps.offlinemap;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineMapManager {
    private final ArrayList<OfflineMapProvince> provinces = new ArrayList<>();
    /**
     * The package file of each city found on disk, by city name.
     */
    private final Map<String, File> packages = new HashMap<>();
    private OfflineMapDownloadListener listener;

    /**
     * A directory under sdcardDir is a province whose files are its cities; a file there is a
     * province with one city. Names drop the file extension.
     */
    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        File[] entries = new File(MapsInitializer.sdcardDir).listFiles();
        if (entries == null) {
            return;
        }
        Arrays.sort(entries);
        for (File entry : entries) {
            File[] files = entry.isDirectory() ? entry.listFiles() : new File[]{entry};
            Arrays.sort(files);
            List<OfflineMapCity> cities = new ArrayList<>();
            for (File file : files) {
                if (file.isFile()) {
                    OfflineMapCity city = new OfflineMapCity();
                    city.setCity(baseName(file));
                    city.setSize(file.length());
                    city.setState(OfflineMapStatus.SUCCESS);
                    city.setCompleteCode(100);
                    packages.put(city.getCity(), file);
                    cities.add(city);
                }
            }
            OfflineMapProvince province = new OfflineMapProvince();
            province.setProvinceName(baseName(entry));
            province.setCityList(cities);
            provinces.add(province);
        }
    }

    private static String baseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return provinces;
    }

    private OfflineMapCity findCity(String name) {
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (city.getCity().equals(name)) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * A city not yet listed is added as a province of its own. A city already on disk reports
     * SUCCESS; any other starts loading and stays so until paused or removed.
     */
    public void downloadByCityName(String name) throws AMapException {
        OfflineMapCity city = findCity(name);
        if (city == null) {
            city = new OfflineMapCity();
            city.setCity(name);
            OfflineMapProvince province = new OfflineMapProvince();
            province.setProvinceName(name);
            province.getCityList().add(city);
            provinces.add(province);
        }
        if (city.getState() != OfflineMapStatus.SUCCESS) {
            city.setState(OfflineMapStatus.LOADING);
        }
        if (listener != null) {
            listener.onDownload(city.getState(), city.getcompleteCode(), name);
        }
    }

    /**
     * Pauses every city that is loading.
     */
    public void pause() {
        for (OfflineMapProvince province : provinces) {
            for (OfflineMapCity city : province.getCityList()) {
                if (city.getState() == OfflineMapStatus.LOADING) {
                    city.setState(OfflineMapStatus.PAUSE);
                    if (listener != null) {
                        listener.onDownload(OfflineMapStatus.PAUSE, city.getcompleteCode(), city.getCity());
                    }
                }
            }
        }
    }

    /**
     * Deletes the city's package, if any; the city stays listed, not downloaded.
     */
    public void remove(String name) {
        OfflineMapCity city = findCity(name);
        if (city == null) {
            if (listener != null) {
                listener.onRemove(false, name, "");
            }
            return;
        }
        File file = packages.remove(name);
        if (file != null) {
            file.delete();
        }
        city.setState(OfflineMapStatus.CHECKUPDATES);
        city.setCompleteCode(0);
        if (listener != null) {
            listener.onRemove(true, name, "");
        }
    }

    public void destroy() {
        listener = null;
    }

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }
}
