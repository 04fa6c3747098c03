package com.bj.winstar.forest.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake with a partial wake lock while a service records or uploads.
 */
public class TrackingController {
    private final PowerManager.WakeLock wakeLock;

    public TrackingController(Context context) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "forest:" + context.getClass().getSimpleName());
        wakeLock.setReferenceCounted(false);
    }

    public void startTracking() {
        wakeLock.acquire();
    }

    public void stopTracking() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
