/*
 * Delivers transfer progress to onProgress on the main thread. postProgress may run on any thread;
 * it packs the three values into a ProgressModel message. It sends the message to a handler bound
 * to the main Looper, which unpacks it and calls onProgress. The handler reaches the listener only
 * through a weak reference, so an update that is still queued after the listener is collected is
 * dropped.
 */
package com.bj.winstar.forest.net.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bj.winstar.forest.net.entity.ProgressModel;

import java.lang.ref.WeakReference;

/**
 * 进度的计算Listener，在主线程回调进度
 */
public abstract class ProgressListener {

    private final Handler handler;

    public ProgressListener() {
        // Binding to the main Looper is what moves onProgress onto the UI thread, whichever thread
        // calls postProgress.
        this.handler = new ProgressHandler(Looper.getMainLooper(), this);
    }

    /**
     * 进度 回调
     *
     * @param currentBytes 当前字节数
     * @param contentLength 总字节数
     * @param done 是否完成
     */
    public abstract void onProgress(long currentBytes, long contentLength, boolean done);

    /**
     * 发送信息
     *
     * @param currentBytes 当前字节数
     * @param contentLength 总字节数
     * @param done 是否完成
     */
    public void postProgress(long currentBytes, long contentLength, boolean done) {
        // Message.obtain takes a message from the platform pool instead of allocating one per
        // update.
        Message message = Message.obtain();
        message.obj = new ProgressModel(currentBytes, contentLength, done);
        // The value 2 marks a progress message; handleMessage hands any other value to the default
        // Handler behavior.
        message.what = 2;
        // Messages are queued in order, so onProgress sees updates in the order they were posted.
        handler.sendMessage(message);
    }

    /**
     * Static, so the handler holds no implicit reference to an outer instance; queued messages
     * keep only the handler and the model alive.
     */
    private static class ProgressHandler extends Handler {

        private final WeakReference listenerRef;

        public ProgressHandler(Looper looper, ProgressListener listener) {
            super(looper);
            this.listenerRef = new WeakReference(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 2) {
                super.handleMessage(msg);
                return;
            }
            // Null once the listener has been collected; the update is then skipped.
            ProgressListener listener = (ProgressListener) listenerRef.get();
            if (listener != null) {
                ProgressModel progressModel = (ProgressModel) msg.obj;
                listener.onProgress(progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
            }
        }
    }
}
