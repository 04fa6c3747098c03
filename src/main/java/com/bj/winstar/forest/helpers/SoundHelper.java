/*
 * Keeps one process-wide SoundPool and loads two raw sounds into it on init. It plays a loaded
 * sound by its pool ID at full volume, once, at normal rate.
 */
package com.bj.winstar.forest.helpers;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bj.winstar.forest.R;

public class SoundHelper {
    public static SoundHelper instance;
    public static SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
    static Context appContext;
    public static SoundHelper init(Context context) {
        if (instance == null) {
            instance = new SoundHelper();
        }
        appContext = context;
        // Each init call loads both sounds again.
        soundPool.load(appContext, R.raw.jpush1, 1);
        soundPool.load(appContext, R.raw.jpush2, 1);
        return instance;
    }
    public static void playSound(int sound) {
        soundPool.play(sound, 1, 1, 0, 0, 1);
    }
}
