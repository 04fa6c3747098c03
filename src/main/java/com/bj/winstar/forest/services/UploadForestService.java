/*
 * Uploads every forest stored for the logged-in user through the injected UploadManager presenter
 * and shows progress in a foreground notification. onCreate loads the list and either stops at
 * once or builds the notification in attachPresenter and calls uploadAll. Each success or failure
 * callback bumps a counter, and updateProgress either refreshes the notification or, once every
 * forest has a result, shows a toast and runs finishUpload. finishUpload replaces the foreground
 * notification with a plain one holding the totals, stops tracking and stops the service.
 */
package com.bj.winstar.forest.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.bj.winstar.forest.R;
import com.bj.winstar.forest.base.BaseService;
import com.bj.winstar.forest.component.ActivityComponentImpl;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.event.ForestEvents;
import com.bj.winstar.forest.services.submit.UploadContract;
import com.bj.winstar.forest.services.upload.UploadManager;
import com.bj.winstar.forest.ui.task.TaskActivity;
import com.bj.winstar.forest.util.ToastUtils;
import com.bj.winstar.forest.util.TrackingController;

import java.util.List;

/**
 * 发送任务服务
 */

public class UploadForestService extends BaseService<UploadManager> implements UploadContract.UploadCallback {

    private NotificationCompat.Builder notificationBuilder;
    private TrackingController trackingController;

    /**
     * Together these count the forests handled so far. updateProgress compares their sum with the
     * list size.
     */
    private int uploadedCount;
    private int failedCount;

    /**
     * Loaded once in onCreate. Its size is the total shown in every notification and toast.
     */
    private List<Forest> forests;

    @Override
    protected void initComponent(AppComponent appComponent) {
        // Fills the presenter through the activity component, which uses
        // UploadForestService_MembersInjector with the UploadManager provider.
        ActivityComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so it returns null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        trackingController = new TrackingController(this);

        // 获取待发送地块
        forests = ForestRepository.getInstance().listByLoginUser();
        // With no presenter or nothing to send, the service stops at once; it enters the foreground
        // first, which startForegroundService requires from API 26.
        if (presenter == null || forests == null || forests.size() <= 0) {
            startForeground(1987, new NotificationCompat.Builder(this, "Forest").setSmallIcon(R.mipmap.icon_notification).build());
            stopUploadService();
            return;
        }
        attachPresenter();
        // The upload begins only after attachPresenter has put the service in the foreground.
        presenter.uploadAll(forests);
    }

    @Override
    public void onUploadSuccess(Forest forest) {
        uploadedCount++;
        updateProgress();
    }

    @Override
    public void onUploadFailure(Forest forest) {
        failedCount++;
        updateProgress();
    }

    public void attachPresenter() {

        Intent intent = new Intent(this, TaskActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, 0);

        notificationBuilder = new NotificationCompat.Builder(this, "Forest");
        notificationBuilder.setAutoCancel(true)
                .setContentTitle(getString(R.string.upload_service))
                .setContentText(getString(R.string.upload_toast_cross, forests.size(), (uploadedCount + failedCount + 1), uploadedCount, failedCount))
                .setContentIntent(pendingIntent)
                .setColor(getResources().getColor(R.color.darkorange))
                .setSmallIcon(R.mipmap.icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_notification))
                .setContentInfo("1/" + forests.size())
                .setWhen(System.currentTimeMillis());


        startForeground(1987, notificationBuilder.build());
        trackingController.startTracking();
    }


    private void updateProgress() {
        // Finishes once every forest has a result. With 5 forests, 3 uploaded plus 2 failed ends
        // the upload, while 4 results only update the notification.
        if (failedCount + uploadedCount == forests.size()) {
            ToastUtils.show(getString(R.string.upload_toast_end, forests.size(), uploadedCount, failedCount));
            finishUpload();
        } else {
            notificationBuilder.setContentText(getString(R.string.upload_toast_cross, forests.size(), (uploadedCount + failedCount + 1), uploadedCount, failedCount))
                    .setContentInfo(failedCount + uploadedCount + "/" + forests.size());
            startForeground(1987, notificationBuilder.build());
        }

        // 状态更新
        org.greenrobot.eventbus.EventBus.getDefault().post(new ForestEvents.PointDeleted());
    }


    public static void startUpload(Context context) {
        Intent intent = new Intent(context, UploadForestService.class);
        // From API 26, startForegroundService is used. The service must then call startForeground
        // promptly, which attachPresenter does when there is work and onCreate when there is none.
        if (Build.VERSION.SDK_INT >= 26) {
            context.getApplicationContext().startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }


    public void stopUploadService() {
        stopSelf();
    }

    public void finishUpload() {
        // Reads notificationBuilder, so this may only run after attachPresenter has built it;
        // onDestroy checks for that.
        Notification notification = notificationBuilder.setContentText(getString(R.string.upload_toast_end, forests.size(), uploadedCount, failedCount))
                .setContentInfo((uploadedCount + failedCount) + "/" + forests.size())
                .build();
        // The foreground notification is removed first, then the final text is posted under the
        // same id 1987, so it stays visible after the service stops.
        stopForeground(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(1987, notification);
        trackingController.stopTracking();

        stopUploadService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs finishUpload only when the service is destroyed with results still outstanding.
        // After a normal finish the counts equal the size, and on the early-stop path the builder
        // is null, so it does not run twice.
        if (notificationBuilder != null && forests != null && uploadedCount + failedCount < forests.size()) finishUpload();
    }
}
