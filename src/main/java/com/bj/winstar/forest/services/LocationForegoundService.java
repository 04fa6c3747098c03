/*
 * Keeps location tracking running while the service is started. onStartCommand registers a
 * listener with the shared LocationManager, starts location, sends the last known fix to the
 * server once and, on API 26 and later, enters the foreground. Each location update records a
 * normal track status while ForestManager reports recording. onDestroy removes the listener and
 * stops location, undoing onStartCommand. The upload API comes from the application component in
 * onCreate, so it is set before onStartCommand uses it.
 */
package com.bj.winstar.forest.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.db.TrackPointManager2;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.ui.task.TaskActivity;

import cn.winstar.plugin.rx.observer.SimpleObserver;
import cn.winstar.plugin.util.VersionUtils;

public class LocationForegoundService extends Service {

    ForestRepository uploadApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // If this yields null, uploadLocation returns without sending.
        uploadApi = ForestApplication.getInstance().getAppComponent().getApiService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The returned binder has no methods, so binding only connects and gives callers no way
        // into the service.
        return binder;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int onStartCommand(Intent intent, int flags, int startId) {

        LocationManager.getInstance().addListener(locationListener);
        LocationManager.getInstance().startLocation();

        // 开启时提交一个定位点
        uploadLocation(LocationManager.getInstance().getLastLocation());

        // Below API 26 the service runs without a foreground notification.
        if (Build.VERSION.SDK_INT >= 26) {
            showNotification();
        }

        // The base class's return value decides what the system does if it kills the started
        // service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationManager.getInstance().removeListener(locationListener);
        LocationManager.getInstance().stopLocation();
    }

    private LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {
        @Override
        public void onLocation(AMapLocation location) {
            // Fixes become track statuses only while a forest recording is active. Fixes outside a
            // recording are ignored here.
            if (ForestManager.getInstance().isRecording()) {
                TrackPointManager2.getInstance().recordStatus(TrackPointStatus.normal);
            }
        }
    };

    public class LocalBinder extends Binder {
    }

    private final IBinder binder = new LocalBinder();

    public void showNotification() {
        Intent intent = new Intent(this, TaskActivity.class);

        // Tapping the notification opens TaskActivity. Request code 0 and no flags are used.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);

        // Channel id "Forest" applies on API 26 and later, where a notification posted to a
        // channel that was never created does not show.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Forest");
        builder.setAutoCancel(true)
                .setContentTitle(getString(R.string.recording_service))
                .setContentText(getString(R.string.notification_content))
                .setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setSmallIcon(R.mipmap.icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_notification))
                .setContentInfo(getString(R.string.notification_info))
                .setWhen(System.currentTimeMillis());
        Notification notification = builder.build();
        // Id 110 keeps this notification apart from the 1098, 1099 and 1987 ids used by the other
        // services.
        startForeground(110, notification);
    }

    // 上传当前位置
    private void uploadLocation(Location location) {
        // Without an API or a fix there is nothing to send, so the method returns silently.
        if (uploadApi == null || location == null) return;
        String versionName = VersionUtils.getVersionName(this);
        // The request runs on an IO thread and delivers on the main thread. Both outcomes are
        // ignored, so a failed upload is not retried here.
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
