package cn.winstar.plugin.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs doInBackground off the main thread, one task after another in the order executed, then
 * onPostExecute with its result on the main thread.
 * Subclasses are often anonymous classes in an Activity that call its runOnUiThread, so this class
 * declares no member besides these.
 */
public abstract class BackgroundTask<Result> {

    public BackgroundTask() {
    }

    /**
     * @param context the calling screen; the task needs nothing from it.
     */
    public BackgroundTask(Context context) {
    }

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {
    }

    public void execute() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
