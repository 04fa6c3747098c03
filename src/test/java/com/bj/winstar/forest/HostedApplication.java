package com.bj.winstar.forest;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.bj.winstar.forest.app.ForestApplication;
import com.bj.winstar.forest.services.MeasureService;
import com.bj.winstar.forest.services.TrackRecordService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * ForestApplication as Robolectric hosts it (robolectric.properties names it). Robolectric makes
 * no service for bindService and looks the binder up when the app binds, so the two services the
 * app binds are made and handed over before its onCreate binds them, as the system would.
 */
public class HostedApplication extends ForestApplication {

    public static TrackRecordService track;
    public static MeasureService measure;

    @Override
    public void onCreate() {
        ServiceController<TrackRecordService> trackController =
                Robolectric.buildService(TrackRecordService.class, new Intent(this, TrackRecordService.class));
        ServiceController<MeasureService> measureController =
                Robolectric.buildService(MeasureService.class, new Intent(this, MeasureService.class));
        track = trackController.get();
        measure = measureController.get();
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(this, TrackRecordService.class),
                new ComponentName(this, TrackRecordService.class), track.binder);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(this, MeasureService.class),
                new ComponentName(this, MeasureService.class), measure.binder);
        super.onCreate();
        // KeepAliveHelper.start started the track service; the measure service is only bound.
        trackController.create().startCommand(0, 1);
        measureController.create();
    }
}
