/*
 * Sends the last known location once per start. TrackRecordService's repeating alarm starts this
 * service, onHandleIntent reads LocationManager's last fix, and uploadLocation sends it together
 * with the app version. uploadApi is injected in onCreate, before any intent is handled.
 */
package com.bj.winstar.forest.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.support.annotation.Nullable;

import cn.winstar.plugin.rx.observer.SimpleObserver;
import cn.winstar.plugin.util.VersionUtils;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.net.requests.ForestRepository;

/**
 * 每300秒上报一次当前位置
 */
public class UploadLocationService extends IntentService {

    ForestRepository uploadApi;

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityComponentImpl
                .builder()
                .setAppComponent(ForestApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    public UploadLocationService() {
        // The name labels the worker thread that IntentService uses for onHandleIntent.
        super("UploadLocationService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Runs on the IntentService worker thread. The intent itself is not read, so a null intent
        // does no harm.
        uploadLocation(LocationManager.getInstance().getLastLocation());
    }

    // 上传当前位置
    private void uploadLocation(Location location) {
        // With no API or no fix the call is skipped, and nothing happens until the next alarm.
        if (uploadApi == null || location == null) return;
        String versionName = VersionUtils.getVersionName(this);
        // The request is subscribed on the IO scheduler and both outcomes are ignored, so a failed
        // upload waits for the next alarm.
        uploadApi.uploadLocation(location, versionName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
