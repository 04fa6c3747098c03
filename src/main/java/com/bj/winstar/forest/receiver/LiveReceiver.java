package com.bj.winstar.forest.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.services.LocationForegoundService;

/**
 * Screen broadcasts, registered at run time by the home screens. While a patrol records, the
 * screen going off starts the foreground location service so the track goes on; the screen coming
 * back stops it.
 */
public class LiveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, LocationForegoundService.class);
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (ForestManager.getInstance().isRecording()) {
                ContextCompat.startForegroundService(context, service);
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())
                || Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            context.stopService(service);
        }
    }
}
