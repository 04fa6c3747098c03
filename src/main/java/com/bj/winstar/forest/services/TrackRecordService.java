/*
 * Runs track recording under the keep-alive framework and reports location on a timer.
 * startAndBind registers and binds the service, startWork keeps a 3-second interval subscription
 * as its keep-alive task, and startMeasuring disposes it and cancels keep-alive. startRecording
 * enters the foreground, starts the TrackingController and location updates, and schedules a
 * repeating alarm that starts UploadLocationService. stopRecording, which stopWork also runs,
 * reverses each of these steps. Each fix records a normal track status while ForestManager reports
 * recording.
 */
package com.bj.winstar.forest.services;

import android.app.AlarmManager;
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
import com.bj.winstar.forest.db.TrackPointManager2;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.manager.LocationManager;
import com.bj.winstar.forest.models.TrackPointStatus;
import com.bj.winstar.forest.ui.task.TaskActivity;
import com.bj.winstar.forest.util.TrackingController;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class TrackRecordService extends AbsWorkService {

    /**
     * Clients reach the service through this binder's getService, then call startMeasuring and
     * startRecording.
     */
    public TrackRecordBinder binder = new TrackRecordBinder();
    /**
     * This is static, so isWorkRunning reads the same subscription across instances. Disposing it
     * cancels keep-alive.
     */
    public static Disposable subscription;
    private TrackingController recorder;
    /**
     * startAndBind clears this, startMeasuring sets it, and shouldStopService returns it.
     */
    public static boolean isRecording = false;

    @Nullable
    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    private NotificationCompat.Builder notificationBuilder;
    /**
     * Both fields are set only by scheduleUpload. cancelUpload relies on alarmManager staying null
     * until then.
     */
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    // Constant with the time interval in seconds.
    private static final int SYNC_INTERVAL = 300;

    @Override
    public void onCreate() {
        super.onCreate();
        recorder = new TrackingController(this);
    }

    public class TrackRecordBinder extends Binder {
        public TrackRecordService getService() {
            return TrackRecordService.this;
        }
    }

    @Override
    public Boolean shouldStopService(Intent intent, int flags, int startId) {
        return isRecording;
    }

    @Override
    public void startWork(Intent intent, int flags, int startId) {
        // The ticks do nothing. The subscription only keeps isWorkRunning true until it is
        // disposed.
        subscription = Observable.interval(3, TimeUnit.SECONDS)
                .doOnDispose(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        AbsWorkService.cancelKeepAlive();
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                });
    }

    @Override
    public void stopWork(Intent intent, int flags, int startId) {
        // A framework stop request ends recording and also cancels the upload alarm.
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
        // The framework's binding path returns null. The TrackRecordBinder comes from
        // onBind(Intent).
        return null;
    }

    /**
     * 用于初始化服务
     *
     * @param context
     * @param connection
     */
    public static void startAndBind(Context context, ServiceConnection connection) {
        // The flag is cleared before registering, so every new session starts as not recording.
        isRecording = false;
        KeepAliveEnv.registerService(TrackRecordService.class);
        Intent intent = new Intent(context, TrackRecordService.class);
        // Binds through the application context with BIND_AUTO_CREATE, so the service is created
        // if it is not running.
        context.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 结束保活任务
     */
    public void startMeasuring() {
        isRecording = true;
        if (null != subscription) subscription.dispose();
        // Keep-alive is also cancelled directly, because the dispose callback only runs when a
        // subscription existed.
        cancelKeepAlive();
    }

    /**
     * 开始记录
     */
    public void startRecording() {
        Intent intent = new Intent(this, TaskActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);

        notificationBuilder = new NotificationCompat.Builder(this, "Forest");
        notificationBuilder.setAutoCancel(true)
                .setContentTitle(getString(R.string.recording_service))
                .setContentText(getString(R.string.notification_content))
                .setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.colorAccent))
                .setSmallIcon(R.mipmap.icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_notification))
                .setContentInfo(getString(R.string.notification_info))
                .setWhen(System.currentTimeMillis());


        // Id 1099 on the "Forest" channel keeps this apart from MeasureService's 1098.
        startForeground(1099, notificationBuilder.build());
        recorder.startTracking();

        LocationManager.getInstance().addListener(locationListener);
        LocationManager.getInstance().startLocation();

        scheduleUpload();
    }


    public void stopRecording() {
        // Passing true also removes the notification.
        stopForeground(true);
        recorder.stopTracking();
        LocationManager.getInstance().removeListener(locationListener);
        LocationManager.getInstance().stopLocation();
        // Stops the five-minute location uploads along with the recording.
        cancelUpload();
    }

    private LocationManager.LocationListener locationListener = new LocationManager.LocationListener() {
        @Override
        public void onLocation(AMapLocation location) {
            // A normal status is recorded only while ForestManager reports a forest recording.
            // Other fixes are ignored here.
            if (ForestManager.getInstance().isRecording()) {
                TrackPointManager2.getInstance().recordStatus(TrackPointStatus.normal);
            }
        }
    };

    /**
     * 每300秒上报位置
     */
    private void scheduleUpload() {
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, UploadLocationService.class);
        // Request code 0 with an unchanged intent gives a PendingIntent that matches earlier ones,
        // so the cancel below clears any alarm a previous call set.
        alarmIntent = PendingIntent.getService(this, 0, intent, 0);
        alarmManager.cancel(alarmIntent);
        // RTC_WAKEUP can wake the device. The first trigger is now, so one upload happens at once
        // and then every 300000 ms; on API 19 and later the system may shift repeating times.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                SYNC_INTERVAL * 1000, alarmIntent);
    }

    private void cancelUpload() {
        // alarmManager is null when startRecording never ran, so stopping without a recording
        // skips the cancel.
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent);
        }
    }
}
