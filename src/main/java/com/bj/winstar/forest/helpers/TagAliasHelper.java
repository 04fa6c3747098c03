/*
 * Sends JPush alias, tag and mobile-number requests and retries failed ones later. Each request
 * gets a fresh number from the static sequence, is stored in pendingRequests under that number,
 * and is passed to JPushInterface as its serial. The on...Result methods find the request by the
 * sequence in the reply and drop it on error code 0. On selected error codes they post a delayed
 * Message to handler, which re-sends the request under a new sequence number. getInstance must
 * first run on a thread with a Looper, because the handler is built there.
 */
package com.bj.winstar.forest.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.winstar.plugin.util.LogUtil;
import cn.winstar.plugin.util.PluginContextHolder;

import com.bj.winstar.forest.models.TagAliasBean;
import com.bj.winstar.forest.util.NetworkState;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagAliasHelper {
    /**
     * Shared by all calls and bumped before each send or resend, so the first request goes out
     * with serial 2.
     */
    private static int sequence = 1;
    /**
     * Delay for tag and alias retries; a single disconnected check raises it to 60000 ms, and
     * nothing in this class lowers it again.
     */
    private long delayMillis = 6000;
    private Context appContext;
    /**
     * Maps a serial to its TagAliasBean or, for mobile-number requests, to its number String.
     */
    private SparseArray<Object> pendingRequests = new SparseArray<>();
    private static TagAliasHelper instance;

    private TagAliasHelper() {
    }

    public static TagAliasHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasHelper.class) {
                if (instance == null) {
                    instance = new TagAliasHelper();
                }
            }
        }
        return instance;
    }

    private void saveAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    private void putCache(int serial, Object extra) {
        pendingRequests.put(serial, extra);
    }

    /**
     * The request is cached before the switch, so alias actions 1 and 4 and unknown codes are
     * stored even though nothing is sent for them.
     */
    private void dispatchAction(Context context, int serial, TagAliasBean entity) {
        saveAppContext(context);
        if (entity == null) {
            return;
        }
        putCache(serial, entity);
        if (entity.isAliasAction) {
            switch (entity.action) {
                case 1:
                case 4:
                    break;
                case 2:
                    JPushInterface.setAlias(context, serial, entity.alias);
                    break;
                case 3:
                    JPushInterface.deleteAlias(context, serial);
                    break;
                case 5:
                    JPushInterface.getAlias(context, serial);
                    break;
            }
        } else {
            switch (entity.action) {
                case 1:
                    JPushInterface.addTags(context, serial, entity.tags);
                    break;
                case 2:
                    JPushInterface.setTags(context, serial, entity.tags);
                    break;
                case 3:
                    JPushInterface.deleteTags(context, serial, entity.tags);
                    break;
                case 4:
                    JPushInterface.cleanTags(context, serial);
                    break;
                case 5:
                    JPushInterface.getAllTags(context, serial);
                    break;
                case 6:
                    // Checks only the first tag; splitTags keeps input order, so for "a,b" this is
                    // "a".
                    JPushInterface.checkTagBindState(context, serial, (String) entity.tags.toArray()[0]);
                    break;
            }
        }
    }

    /**
     * Posts the bean back as a what=1 message after delayMillis; any other code or a null entity
     * is dropped, and false is returned.
     */
    private boolean scheduleTagRetry(int code, TagAliasBean entity) {
        if (!NetworkState.isConnected())
            delayMillis = 60000;
        if ((code == 6002 || code == 6014 || code == 6021) && entity != null) {
            Message delay = new Message();
            delay.what = 1;
            delay.obj = entity;
            handler.sendMessageDelayed(delay, delayMillis);
            return true;
        }
        return false;
    }

    /**
     * Posts the number as a what=2 message after a fixed 6000 ms; the delayMillis change here only
     * affects later tag retries.
     */
    private boolean scheduleAliasRetry(int code, String obj) {
        if (!NetworkState.isConnected())
            delayMillis = 60000;
        if (code == 6002 || code == 6024) {
            Message delay = new Message();
            delay.what = 2;
            delay.obj = obj;
            handler.sendMessageDelayed(delay, 6000);
            return true;
        }
        return false;
    }

    /**
     * A Handler built without a Looper uses the creating thread's Looper and throws if there is
     * none; messages run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof TagAliasBean) {
                        // A retry gets a new serial, so its reply is matched under the new key;
                        // the entry under the old serial is left in the map.
                        sequence++;
                        TagAliasBean entity = (TagAliasBean) msg.obj;
                        pendingRequests.put(sequence, entity);
                        // With no saved context, the retry is cached but not sent.
                        if (appContext != null) {
                            LogUtil.log("JIGUANG-TagAliasHelper", "on delay time: " + entity.toString());
                            dispatchAction(appContext, sequence, entity);
                        }
                    }
                    break;
                case 2:
                    if (msg.obj instanceof String) {
                        sequence++;
                        String number = (String) msg.obj;
                        pendingRequests.put(sequence, number);
                        if (appContext != null) {
                            LogUtil.log("JIGUANG-TagAliasHelper", "on delay time: " + number);
                            sendMobileNumber(appContext, sequence, number);
                        }
                    }
                    break;
            }
        }
    };


    /**
     * The reply's sequence selects the cached bean, and replies for unknown sequences are ignored.
     * Success removes the entry; failure leaves it and may schedule a retry.
     */
    public void onTagResult(Context context, JPushMessage jPushMessage) {
        int seq = jPushMessage.getSequence();
        saveAppContext(context);
        TagAliasBean entity = (TagAliasBean) pendingRequests.get(seq);
        if (entity == null)
            return;
        if (jPushMessage.getErrorCode() == 0) {
            LogUtil.log("JIGUANG-TagAliasHelper", "Tag setting success: " + entity.toString());
            pendingRequests.remove(seq);
        } else {
            String failedText = "Failed to " + actionName(entity.action) + " tags";
            LogUtil.log("JIGUANG-TagAliasHelper", failedText + ", errorCode:" + jPushMessage.getErrorCode());
            scheduleTagRetry(jPushMessage.getErrorCode(), entity);
        }
    }

    /**
     * Same as onTagResult but logs nothing on success.
     */
    public void onTagResultQuiet(Context context, JPushMessage jPushMessage) {
        int seq = jPushMessage.getSequence();
        saveAppContext(context);
        TagAliasBean entity = (TagAliasBean) pendingRequests.get(seq);
        if (entity == null)
            return;
        if (jPushMessage.getErrorCode() == 0) {
            pendingRequests.remove(seq);
        } else {
            String failedText = "Failed to " + actionName(entity.action) + " tags, errorCode:" + jPushMessage.getErrorCode();
            LogUtil.log("JIGUANG-TagAliasHelper", failedText);
            scheduleTagRetry(jPushMessage.getErrorCode(), entity);
        }
    }

    public void onAliasResult(Context context, JPushMessage jPushMessage) {
        int seq = jPushMessage.getSequence();
        saveAppContext(context);
        TagAliasBean entity = (TagAliasBean) pendingRequests.get(seq);
        if (entity == null)
            return;
        if (jPushMessage.getErrorCode() == 0) {
            LogUtil.log("JIGUANG-TagAliasHelper", "Alias setting success: " + entity.toString());
            pendingRequests.remove(seq);
        } else {
            String failedText = "Failed to " + actionName(entity.action) + " alias";
            LogUtil.log("JIGUANG-TagAliasHelper", failedText + ", errorCode:" + jPushMessage.getErrorCode());
            // Alias failures use the tag retry path, so they are retried with the same codes and
            // delay as tags.
            scheduleTagRetry(jPushMessage.getErrorCode(), entity);
        }
    }

    /**
     * Unlike the other result handlers it does not look up the cache; the retry resends the number
     * carried in the reply.
     */
    public void onMobileResult(Context context, JPushMessage jPushMessage) {
        int seq = jPushMessage.getSequence();
        saveAppContext(context);
        if (jPushMessage.getErrorCode() == 0) {
            LogUtil.log("JIGUANG-TagAliasHelper", "Mobile setting success: ");
            pendingRequests.remove(seq);
        } else {
            String failedText = "Failed to set mobile number";
            LogUtil.log("JIGUANG-TagAliasHelper", failedText + ", errorCode:" + jPushMessage.getErrorCode());
            scheduleAliasRetry(jPushMessage.getErrorCode(), jPushMessage.getMobileNumber());
        }
    }

    private void sendMobileNumber(Context context, int serial, String str) {
        putCache(serial, str);
        JPushInterface.setMobileNumber(context, serial, str);
    }

    /**
     * Action codes follow actionName: 2 sets, 3 deletes and 5 gets the alias; other codes are
     * cached without a call.
     */
    public void setAlias(String alias, int action) {
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = action;
        tagAliasBean.alias = alias;
        ++sequence;
        tagAliasBean.isAliasAction = true;
        Context appContext = PluginContextHolder.getContext();
        this.dispatchAction(appContext, sequence, tagAliasBean);
    }

    /**
     * The keyword is split on commas, and action 6 checks the first resulting tag.
     */
    public void setTags(String keyword, int action) {
        Set<String> tags = this.splitTags(keyword);
        TagAliasBean tagAliasBean = new TagAliasBean();
        tagAliasBean.action = action;
        tagAliasBean.tags = tags;
        ++sequence;
        tagAliasBean.isAliasAction = false;
        Context appContext = PluginContextHolder.getContext();
        this.dispatchAction(appContext, sequence, tagAliasBean);
    }

    private String actionName(int action) {
        switch (action) {
            case 1:
                return "add";
            case 2:
                return "set";
            case 3:
                return "delete";
            case 4:
                return "clean";
            case 5:
                return "get";
            case 6:
                return "check";
            default:
                return "unkonw operation";
        }
    }

    /**
     * Duplicates collapse and order is kept, and String.split drops trailing empty strings:
     * "a,b,a," gives [a, b].
     */
    private Set<String> splitTags(String str) {
        String[] strings = str.split(",");
        LinkedHashSet tags = new LinkedHashSet();
        Collections.addAll(tags, strings);
        return tags;
    }


}
