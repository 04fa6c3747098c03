package cn.winstar.plugin.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plain video player: a VideoView that a tap plays or pauses. One player plays at a time.
 */
public class Jzvd extends FrameLayout {

    /**
     * The player that opened its video last; null once released.
     */
    private static Jzvd current;

    private final VideoView videoView;
    private String url;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current == Jzvd.this && videoView.isPlaying()) {
                    videoView.pause();
                    return;
                }
                if (current != Jzvd.this) {
                    releaseAllVideos();
                    current = Jzvd.this;
                    videoView.setVideoPath(url);
                }
                videoView.start();
            }
        });
    }

    /**
     * @param url    local path or http url
     * @param title  not shown
     * @param screen normal (0) only; there is no full screen
     */
    public void setUp(String url, String title, int screen) {
        this.url = url;
    }

    /**
     * Stops the playing video.
     */
    public static void releaseAllVideos() {
        if (current != null) {
            current.videoView.stopPlayback();
            current = null;
        }
    }

    /**
     * True when the back press was used by a player. There is no full screen to leave, so never.
     */
    public static boolean backPress() {
        return false;
    }
}
