/*
 * Sets up the app process once at start: it keeps itself as a static instance, reads plugin
 * version info, starts the crash handler, push, map and Umeng setup and the database layer,
 * rewrites server address settings when the build number rises, and builds the dependency
 * component that screens reach through getInstance(). In the main process only, it starts and
 * binds the track and measure services, and each binding keeps its service and reloads the
 * logged-in user's data on a background task. Start and stop requests for tracking and measuring
 * pass through a handler as messages. Each request replaces any pending one of its kind and acts
 * only once the matching service is bound.
 */
package com.bj.winstar.forest.app;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.winstar.plugin.task.BackgroundTask;
import cn.winstar.plugin.util.PluginContextHolder;
import cn.winstar.plugin.util.PluginInfo;
import cn.winstar.plugin.util.VersionUtils;
import cn.winstar.plugin.keepalive.KeepAliveHelper;

import com.amap.api.maps.MapsInitializer;
import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.component.AppComponent;
import com.bj.winstar.forest.component.AppComponentImpl;
import com.bj.winstar.forest.db.ForestRepository;
import com.bj.winstar.forest.db.MeasureRepository;
import com.bj.winstar.forest.di.AppModule;
import com.bj.winstar.forest.di.NetworkModule;
import com.bj.winstar.forest.helpers.TagAliasHelper;
import com.bj.winstar.forest.helpers.WeakHandler;
import com.bj.winstar.forest.manager.ActivityStack;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.ForestManager;
import com.bj.winstar.forest.manager.MeasureManager;
import com.bj.winstar.forest.services.MeasureService;
import com.bj.winstar.forest.services.TrackRecordService;
import com.bj.winstar.forest.services.UploadForestService;
import com.bj.winstar.forest.ui.login.LoginActivity;
import com.bj.winstar.forest.util.CrashHandler;
import com.bj.winstar.forest.util.SpHelper;
import com.fm.openinstall.OpenInstall;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

@SuppressWarnings("unused")
public class ForestApplication extends Application {

    /**
     * Filled from PluginInfo in onCreate; both stay 0 until then.
     */
    public static int pluginVersion;
    public static int pluginBuild;
    /**
     * Message kinds for the handler; for each kind, arg1 picks start or stop.
     */
    @SuppressWarnings("unused")
    private final int TRACK_MSG = 1;
    private final int MEASURE_MSG = 2;

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static ForestApplication instance;
    private AppComponent appComponent;

    /**
     * Both stay null until the matching ServiceConnection connects, which happens only in the main
     * process; the start and stop helpers check for null.
     */
    private TrackRecordService trackRecordService = null;
    private MeasureService measureService = null;
    private WeakHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        PluginContextHolder.setContext(instance);
        pluginVersion = PluginInfo.getVersion(instance);
        pluginBuild = PluginInfo.getBuild(instance);

        // Android creates this Application in every process of the app, so OpenInstall is set up
        // only in the main one.
        if (OpenInstall.isMainProcess(getApplicationContext())) {
            OpenInstall.init(getApplicationContext());
        }

        CrashHandler.getInstance().init(instance);

        MapsInitializer.sdcardDir = AppDirectories.getOfflineMapDir();

        JPushInterface.setDebugMode(false);
        JPushInterface.init(instance);

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        builder.statusBarDrawable = R.mipmap.icon_notification;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        // Registers this style under builder id 1; notifications cancel when tapped and show
        // lights.
        JPushInterface.setPushNotificationBuilder(1, builder);
        // 通知渠道
        createNotificationChannels();

        // Recover Setting
        if (SpHelper.getInstance().getInt("recover", 0) < VersionUtils.getBuildNumber(instance)) {
            // Runs when the stored recover value is below the current build number. With stored 41
            // and build 42, the three addresses are rewritten and 42 is stored, so the next launch
            // of build 42 skips this. A fresh install reads the default 0 and always enters.
            SpHelper.getInstance().putString("platformHttpAddress", "http://server.example/platform/");
            SpHelper.getInstance().putString("fileHttpAddress", "http://server.example/fs/");
            SpHelper.getInstance().putString("mapHttpAddress", "http://server.example/geoserver/");
            SpHelper.getInstance().putInt("recover", VersionUtils.getBuildNumber(instance));
        }

        appComponent = AppComponentImpl.builder()
                .setAppModule(new AppModule(this))
                .setNetworkModule(new NetworkModule())
                .build();

        // init must run before getInstance, which is used straight after to open the DAOs.
        DaoManager.init(instance);
        DaoManager.getInstance().openDaos();

        // 初始化友盟
        UMConfigure.init(instance, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(instance, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // A start of measuring is arg1 == 2 only. requestMeasureStop sends 3, but any other
        // value also stops.
        handler = new WeakHandler(this) {
            @Override
            public void onMessage(Message msg) {
                boolean startTrack;
                boolean startMeasure;
                // A message with any other what value matches no case and is ignored.
                switch (msg.what) {
                    case TRACK_MSG:
                        // arg1 为 0 时开始轨迹记录, 否则停止
                        startTrack = (msg.arg1 == 0);
                        if (startTrack) {
                            startTrackRecord();
                        } else {
                            stopTrackRecord();
                        }
                        break;
                    case MEASURE_MSG:
                        // arg1 为 2 时开始测量记录, 否则停止
                        startMeasure = (msg.arg1 == 2);
                        if (startMeasure) {
                            startMeasureRecord();
                        } else {
                            stopMeasureRecord();
                        }
                        break;
                }
            }
        };

        KeepAliveHelper.start(this, TrackRecordService.class, 360000);

        // Services, binding and upload start only in the main process, so in any other process
        // trackRecordService and measureService remain null.
        if (isMainProcess()) {
            TrackRecordService.startAndBind(instance, trackConnection);
            MeasureService.startAndBind(instance, measureConnection);

            UploadForestService.startUpload(instance);
        }
    }

    public static ForestApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load on older Android versions.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        trackRecordService.startMeasuring();
        measureService.startMeasuring();

        unbindService(trackConnection);
        unbindService(measureConnection);
    }

    /**
     * Forces every Resources lookup to a font scale of 1, so the system font size setting does not
     * enlarge text. For example, a device set to 1.3 gets 1 written back into the configuration
     * before res is returned.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * On connect, keeps the bound service and, on a background task, reloads the user cache and
     * then the forest for the stored login id. The id is 0 when none is stored.
     */
    private ServiceConnection trackConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            trackRecordService = ((TrackRecordService.TrackRecordBinder) service).getService();
            new BackgroundTask<Void>() {

                @Override
                protected Void doInBackground() {
                    long userId = SpHelper.getInstance().getLong("loginUserId", 0);
                    ForestRepository.getInstance().reloadUserCache(userId);
                    ForestManager.getInstance().loadForest(userId);
                    return null;
                }

                @Override
                protected void onPostExecute(Void v) {

                }
            }.execute();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Same pattern as trackConnection, reloading the user's measures for the measure service.
     */
    private ServiceConnection measureConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            measureService = ((MeasureService.MeasureBinder) service).getService();
            new BackgroundTask<Void>() {

                @Override
                protected Void doInBackground() {
                    long userId = SpHelper.getInstance().getLong("loginUserId", 0);
                    MeasureRepository.getInstance().reloadUserMeasures(userId);
                    MeasureManager.getInstance().loadMeasure(userId);
                    return null;
                }

                @Override
                protected void onPostExecute(Void v) {

                }
            }.execute();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Runs from the handler; if the service is not bound yet, the request is dropped, not queued.
     */
    private synchronized void startTrackRecord() {
        if (trackRecordService != null) {
            trackRecordService.startRecording();
        }
    }

    private synchronized void startMeasureRecord() {
        if (measureService != null) {
            measureService.startRecording();
        }
    }

    /**
     * Clears any pending TRACK_MSG before sending, so quick calls collapse to the last one. A stop
     * followed by a start before the handler runs leaves only the start, with arg1 0.
     */
    public synchronized void requestTrackStart() {
        Message msg = handler.obtainMessage();
        msg.what = TRACK_MSG;
        msg.arg1 = 0;
        handler.removeMessages(TRACK_MSG);
        handler.sendMessage(msg);
    }

    /**
     * Same replace-then-send pattern with arg1 2, the only value the handler treats as a start.
     */
    public synchronized void requestMeasureStart() {
        Message msg = handler.obtainMessage();
        msg.what = MEASURE_MSG;
        msg.arg1 = 2;
        handler.removeMessages(MEASURE_MSG);
        handler.sendMessage(msg);
    }

    private synchronized void stopTrackRecord() {
        if (trackRecordService != null) {
            trackRecordService.stopRecording();
        }
    }

    private synchronized void stopMeasureRecord() {
        if (measureService != null) {
            measureService.stopRecording();
        }
    }

    /**
     * arg1 1 is non-zero, which the handler reads as stop.
     */
    public synchronized void requestTrackStop() {
        Message msg = handler.obtainMessage();
        msg.what = TRACK_MSG;
        msg.arg1 = 1;
        handler.removeMessages(TRACK_MSG);
        handler.sendMessage(msg);
    }

    /**
     * Removing the pending MEASURE_MSG means a stop sent right after an unhandled start cancels
     * that start.
     */
    public synchronized void requestMeasureStop() {
        Message msg = handler.obtainMessage();
        msg.what = MEASURE_MSG;
        msg.arg1 = 3;
        handler.removeMessages(MEASURE_MSG);
        handler.sendMessage(msg);
    }

    // Notification Settings
    private void createNotificationChannels() {
        // NotificationChannel exists only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("Forest", "巡护", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("Measure", "测量", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @TargetApi(26)
    private void createNotificationChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; in that case no channel is made.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    private boolean isMainProcess() {
        String processName = getCurrentProcessName();
        // The main process is named after the package, and other processes named in the manifest
        // fail this check. The result is false when no name is found.
        return processName != null && processName.equalsIgnoreCase(getPackageName());
    }

    private String getCurrentProcessName() {
        // Scans the running processes for this pid and returns its name. The result is null if the
        // manager is missing, no entry matches, or reading an entry throws.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                try {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("WeakerAccess")
    public void logout() {
        // Read before the reset below, so the alias gets the outgoing user's id as text; 3 and 4
        // go to TagAliasHelper as given.
        long userId = SpHelper.getInstance().getLong("loginUserId", 0);
        TagAliasHelper.getInstance().setAlias(userId + "", 3);
        TagAliasHelper.getInstance().setTags("", 4);
        // Clears the stored login state; later reads of loginUserId return 0.
        SpHelper.getInstance().putBoolean("isLogin", false);
        SpHelper.getInstance().putLong("loginUserId", 0);
        SpHelper.getInstance().putLong("currentCustomerId", 0);
        SpHelper.getInstance().putLong("personId", 0);

        // Pauses the forest, finishes the measure and closes every tracked activity before
        // LoginActivity opens.
        ForestManager.getInstance().asyncPauseForest();
        MeasureManager.getInstance().finishMeasureAsync();
        ActivityStack.getInstance().finishAll();

        Intent mainIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed because the activity starts from the Application context, not from an
        // activity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(mainIntent);
    }
}
