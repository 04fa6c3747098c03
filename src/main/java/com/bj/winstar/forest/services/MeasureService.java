/*
 * Runs a measuring session under the keep-alive framework. startAndBind registers and binds the
 * service, startWork keeps an interval subscription as the keep-alive task, and startMeasuring
 * disposes that subscription and cancels keep-alive. startRecording enters the foreground and
 * starts the TrackingController and location updates; each update records a normal track point
 * while MeasureManager reports recording. stopRecording, which stopWork also runs, undoes these
 * steps. The static subscription and the isMeasuring flag are what the framework callbacks read.
 */
package com.bj.winstar.forest.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import cn.winstar.plugin.keepalive.AbsWorkService;
import cn.winstar.plugin.keepalive.KeepAliveEnv;

import com.amap.api.location.AMapLocation;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.TrackPointManager;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.manager.MeasureManager;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.ui.task.TaskActivity;
import com.bj.winstar.forest.util.TrackingController;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class MeasureService extends AbsWorkService {

    /**
     * Clients get the service instance from this binder in their ServiceConnection, then call
     * startMeasuring and startRecording on it.
     */
    public MeasureBinder binder = new MeasureBinder();
    /**
     * This is static, so isWorkRunning sees the same subscription across instances. Disposing it
     * also cancels keep-alive.
     */
    public static Disposable subscription;
    /**
     * startAndBind resets this to false and startMeasuring sets it to true. shouldStopService
     * returns it.
     */
    public static boolean isMeasuring = false;

    @Nullable
    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    private NotificationCompat.Builder notificationBuilder;
    private TrackingController recorder;

    @Override
    public void onCreate() {
        super.onCreate();
        // One controller is created per service instance, so startRecording and stopRecording act
        // on the same one.
        recorder = new TrackingController(this);

    }

    public class MeasureBinder extends Binder {
        public MeasureService getService() {
            return MeasureService.this;
        }
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return isMeasuring;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // Ticks every 3 seconds with an empty consumer. The subscription matters only because
        // isWorkRunning reports true until it is disposed.
        subscription = Observable.interval(3, TimeUnit.SECONDS)
                .doOnDispose(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on any disposal, including the one in startMeasuring.
                        AbsWorkService.cancelKeepAlive();
                    }
                }).subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                });
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        // A framework stop request ends the foreground state, tracking and location updates.
        stopRecording();
    }

    /**
     * 任务是否正在运行。
     */
    @Override
    public Boolean isWorkRunning(Intent intent, int flags, int startId) {
        // False before startWork has run and after startMeasuring has disposed the subscription.
        return null != subscription && !subscription.isDisposed();
    }

    @Override
    public void onServiceKilled(Intent intent) {
        System.out.println("保存数据到磁盘。");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent, Void aVoid) {
        // This binding path returns null. Clients receive the MeasureBinder from onBind(Intent)
        // instead.
        return null;
    }

    /**
     * 用于初始化服务
     *
     * @param context
     * @param connection
     */
    public static void startAndBind(Context context, ServiceConnection connection) {
        // The flag is cleared before registering, so every new session starts as not measuring.
        isMeasuring = false;
        KeepAliveEnv.registerService(MeasureService.class);
        Intent intent = new Intent(context, MeasureService.class);
        // Binding goes through the application context, so it is not tied to the caller's
        // lifetime. BIND_AUTO_CREATE creates the service if it is not running.
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 结束保活任务
     */
    public void startMeasuring() {
        isMeasuring = true;
        // The subscription is null when startWork has not run yet, so the dispose is skipped.
        if (null != subscription) subscription.dispose();
        cancelKeepAlive();
    }

    /**
     * 开始记录
     */
    public void startRecording() {
        Intent intent = new Intent(this, TaskActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);

        notificationBuilder = new NotificationCompat.Builder(this, "Measure");
        notificationBuilder.setAutoCancel(true)
                .setContentTitle(getString(R.string.measure_service))
                .setContentText(getString(R.string.measure_notification_content))
                .setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setSmallIcon(R.mipmap.icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_notification))
                .setContentInfo(getString(R.string.measure_notification_info))
                .setWhen(System.currentTimeMillis());


        // Id 1098 on the "Measure" channel is used for the foreground notification.
        startForeground(1098, notificationBuilder.build());
        recorder.startTracking();

        LocationManager.getInstance().addListener(locationListener);
        LocationManager.getInstance().startLocation();
    }


    public void stopRecording() {
        // Passing true also removes the notification.
        stopForeground(true);
        recorder.stopTracking();
        LocationManager.getInstance().removeListener(locationListener);
        LocationManager.getInstance().stopLocation();
    }

    private LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {
        @Override
        public void onLocation(AMapLocation location) {
            // Fixes become track points only while MeasureManager reports recording.
            if (MeasureManager.getInstance().isRecording()) {
                TrackPointManager.getInstance().recordPoint(TrackPointStatus.normal);
            }
        }
    };
}
