/*
 * Opens the full-screen browser with a jpg path and an mp4 path in the cache directory, starting
 * at index 1. It checks the pager position and the "current / total" counter, and that one page
 * shows the photo view while the other shows the video block. It then pages back to index 0 and
 * checks that the back icon finishes the screen.
 */
package com.bj.winstar.forest.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.widget.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A record's photos and videos are paged through full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageBrowseActivityTest {

    @Test
    public void pagesThroughPhotosAndVideos() {
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putExtra("urls", new String[]{dir + "/IMG_1.jpg", dir + "/VIDEO_2.mp4"})
                .putExtra("selectedIndex", 1);
        ImageBrowseActivity browse = Robolectric.buildActivity(ImageBrowseActivity.class, intent).setup().get();

        HackyViewPager pager = browse.findViewById(R.id.view_pager);
        TextView counter = browse.findViewById(R.id.page_text);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 2", counter.getText().toString());
        // one page shows the photo, the other the video player
        int photos = 0;
        int videos = 0;
        // Counts over the pager's child views; both pages are expected to be laid out, one of each
        // kind.
        for (int i = 0; i < pager.getChildCount(); i++) {
            photos += pager.getChildAt(i).findViewById(R.id.photoview).getVisibility() == View.VISIBLE ? 1 : 0;
            videos += pager.getChildAt(i).findViewById(R.id.ll_video).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, photos);
        assertEquals(1, videos);

        pager.setCurrentItem(0);
        // Checked right after setCurrentItem, so the counter is expected to update without any
        // looper run.
        assertEquals("1 / 2", counter.getText().toString());

        AppHost.enableClicks();
        browse.findViewById(R.id.iv_back).performClick();
        assertTrue(browse.isFinishing());
    }
}
