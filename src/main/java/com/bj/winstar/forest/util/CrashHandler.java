/*
 * Installs a process-wide uncaught-exception handler. On a crash it shows a toast from a helper
 * thread, collects the app version and Build fields into a map, and joins them with the full stack
 * trace into a text report. It posts that report to the server, waits three seconds and ends the
 * process. init must be called with a Context before any crash, because the report step reads that
 * Context. The single eager instance keeps the collected device fields in one map, and later
 * collections overwrite it key by key.
 */
package com.bj.winstar.forest.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import cn.winstar.plugin.util.LogUtil;

import com.bj.winstar.forest.net.DefaultObserver;
import com.bj.winstar.forest.net.NetConfig;
import com.bj.winstar.forest.net.adapters.CustomTypeAdapterFactory;
import com.bj.winstar.forest.net.converter.GsonConverterFactory2;
import com.bj.winstar.forest.net.requests.ForestRepository;
import com.bj.winstar.forest.net.services.ForestService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static CrashHandler instance = new CrashHandler();
    private Context context;
    /**
     * The handler that was installed before init; it is used only when handleException declines,
     * which happens only for a null throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;   //系统默认的异常捕捉处理器
    /**
     * Filled by collectPackageInfo and read by buildReport; keys are "versionName", "versionCode"
     * and each Build field name.
     */
    private Map<String, String> deviceInfo = new HashMap<>();
    private DateFormat dateFormat;
    private String crashMessage;

    private CrashHandler(){
        crashMessage ="应用开小差了，稍后重启下，亲！";
        dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    }

    public String getCrashMessage(){
        return crashMessage;
    }

    public static CrashHandler getInstance(){
        return instance;
    }

    /**
     * Keeps the handler already in place so it can be delegated to, then replaces it with this
     * instance for all threads.
     */
    public void init(Context applicationContext){
        this.context = applicationContext;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);      //设置该CrashHandler为系统默认的UncaughtExceptionHandler处理器

    }
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns false only for a null throwable; when it does and no earlier
        // handler exists, control also falls into the exit branch.
        if (!handleException(throwable) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);       //如果用户没有处理则让系统默认的异常处理器来处理
        } else {
            try {
                // The pause gives the toast thread and the asynchronous upload started from
                // buildReport time to run before the process ends.
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                LogUtil.log("error : ", e1.toString());
                e1.printStackTrace();
            }
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());




        }
    }

    private boolean handleException(final Throwable throwable) {
        if (throwable == null)
            return false;

        // The toast runs on a fresh thread that prepares and loops its own Looper, because the
        // crashing thread is about to block in sleep; Looper.loop keeps that thread alive until
        // the process exits.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                throwable.printStackTrace();
                ToastUtils.show(getCrashMessage());
                Looper.loop();
            }
        }.start();
         // Collection and report building run on the crashing thread, after the toast thread has
         // started.
         collectPackageInfo(context);
        buildReport(throwable);
        return true;
    }
    public void collectPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.log("an error occured when collect package info", e.toString());
        }
        // Reads every static field declared on Build by reflection; a field whose value is null
        // throws on toString, and the per-field catch logs it and moves on so the remaining fields
        // are still recorded.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                LogUtil.log("an error occured when collect crash info", e.toString());
            }
        }
    }

    private String buildReport(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // Each entry becomes one "key=value" line, in HashMap order, ahead of the stack trace
        // text.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        final Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the cause chain and appends each cause's own trace after the top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        LogUtil.log("sb:", sb.toString());
        uploadReport(sb.toString());

        // The report is consumed by uploadReport; the return value is always null and
        // handleException ignores it.
        return null;
    }

    private void uploadReport(String errorInfo) {



        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The base address comes from the saved "platformHttpAddress" preference, with a built-in
        // default when it is unset.
        String baseUrl = SpHelper.getInstance().getString("platformHttpAddress", "http://server.example/platform/");

        // 日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        // NetConfig.loggingInterceptor is a shared static, so setting BODY here also changes its
        // level for any other client that uses it.
        NetConfig.loggingInterceptor.setLevel(level);
        httpClientBuilder.addInterceptor(NetConfig.loggingInterceptor);

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss") //时间转化为特定格式
                .registerTypeAdapterFactory(new CustomTypeAdapterFactory<>())  //类型适配器
                .create();


        /**
         * 创建/配置 Retrofit 对象
         */
        Retrofit retrofit = new Retrofit.Builder().
                addConverterFactory(GsonConverterFactory2.create(gson)) //添加gson自定义转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //添加RxJava转换器
                .client(httpClientBuilder.build())
                .baseUrl(baseUrl)
                .build();
        // A new OkHttp client and Retrofit instance are built for each report rather than reused.
        ForestService mForestService = retrofit.create(ForestService.class);

        // JSONObject.quote escapes the report, so a report of a"b followed by a newline is sent as
        // {"content":"a\"b\n"}; the request runs on the io scheduler and its callbacks run on the
        // main thread.
        ForestRepository.getInstance(mForestService,baseUrl).reportError("{\"content\":"+JSONObject.quote(errorInfo)+"}")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSuccess(Object result) {
                        uploadSuccess((String)result);
                    }

                    public void uploadSuccess(String result){
                        ToastUtils.show("上传服务器成功"+result);
                    }
                    @Override
                    public void showMessage(String msg) {
                        ToastUtils.show("上传服务器失败"+msg);
                    }
                });

    }

}
