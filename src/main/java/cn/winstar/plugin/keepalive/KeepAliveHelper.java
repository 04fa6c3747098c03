package cn.winstar.plugin.keepalive;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a work service and wakes it up every interval until AbsWorkService.cancelKeepAlive.
 */
public class KeepAliveHelper {

    public static void start(Context context, Class<? extends AbsWorkService> serviceClass, int wakeUpIntervalMs) {
        KeepAliveEnv.context = context.getApplicationContext();
        KeepAliveEnv.wakeUpInterval = wakeUpIntervalMs;
        context.startService(new Intent(context, serviceClass));
        // Services registered before this call are woken up too.
        KeepAliveEnv.services.add(serviceClass);
        for (Class<? extends AbsWorkService> registered : KeepAliveEnv.services) {
            KeepAliveEnv.scheduleWakeUp(registered);
        }
    }
}
