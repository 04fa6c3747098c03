// Stand-in for OpenInstall (plain install-attribution service): records and sends nothing.
package com.fm.openinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public class OpenInstall {

    /**
     * True when this process carries the package's own name.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    public static void init(Context context) {
    }
}
