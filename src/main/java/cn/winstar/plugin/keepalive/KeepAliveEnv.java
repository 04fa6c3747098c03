package cn.winstar.plugin.keepalive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The services kept alive and the wake-up that starts them again.
 */
public class KeepAliveEnv {

    /**
     * Set by KeepAliveHelper.start; null until then.
     */
    static Context context;
    static int wakeUpInterval;
    static final Set<Class<? extends AbsWorkService>> services = new LinkedHashSet<>();

    /**
     * Adds the service to the wake-up, once KeepAliveHelper has started.
     */
    public static void registerService(Class<? extends AbsWorkService> serviceClass) {
        services.add(serviceClass);
        scheduleWakeUp(serviceClass);
    }

    static void scheduleWakeUp(Class<? extends AbsWorkService> serviceClass) {
        if (context == null) return;
        // Inexact repeating alarm: each wake-up starts the service, whose onStartCommand resumes
        // the work if it is not running.
        alarmManager().setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + wakeUpInterval, wakeUpInterval, wakeUpIntent(serviceClass));
    }

    static void cancelWakeUps() {
        if (context == null) return;
        for (Class<? extends AbsWorkService> serviceClass : services) {
            alarmManager().cancel(wakeUpIntent(serviceClass));
        }
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent wakeUpIntent(Class<? extends AbsWorkService> serviceClass) {
        return PendingIntent.getService(context, 0, new Intent(context, serviceClass),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
