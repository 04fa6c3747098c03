package cn.winstar.plugin.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * A service whose work is kept alive: each start resumes the work unless it should stop, and the
 * wake-up set by KeepAliveHelper starts it again until cancelKeepAlive.
 */
public abstract class AbsWorkService extends Service {

    /**
     * True when the work is no longer wanted: it is stopped and the wake-up cancelled.
     */
    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    @Nullable
    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    /**
     * Called when the service is destroyed or its task removed.
     */
    public abstract void onServiceKilled(Intent rootIntent);

    /**
     * Cancels the wake-ups of all kept-alive services.
     */
    public static void cancelKeepAlive() {
        KeepAliveEnv.cancelWakeUps();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Boolean.TRUE.equals(shouldStopService(intent, flags, startId))) {
            stopWork(intent, flags, startId);
            cancelKeepAlive();
        } else if (!Boolean.TRUE.equals(isWorkRunning(intent, flags, startId))) {
            startWork(intent, flags, startId);
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onServiceKilled(null);
    }
}
