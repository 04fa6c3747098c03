package com.bj.winstar.forest.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.bj.winstar.forest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The offline map list groups the packages on the device (built groups first, then provinces) and
 * removes, downloads and pauses a city.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    @Test
    public void listsOfflinePackagesByGroup() throws Exception {
        File dir = new File(MapsInitializer.sdcardDir);
        new File(dir, "hebei").mkdirs();
        // a single-city entry sorted before a multi-city province
        Files.write(new File(dir, "beijing.dat").toPath(), new byte[2048]);
        Files.write(new File(dir, "hebei/baoding.dat").toPath(), new byte[1024]);
        Files.write(new File(dir, "hebei/shijiazhuang.dat").toPath(), new byte[1024]);

        OfflineMapActivity activity = Robolectric.buildActivity(OfflineMapActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.offlinelist);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertEquals(4, adapter.getGroupCount());
        assertEquals("概要图", adapter.getGroup(0));
        assertEquals("直辖市", adapter.getGroup(1));
        assertEquals("港澳", adapter.getGroup(2));
        assertEquals("hebei", adapter.getGroup(3));
        assertEquals(1, adapter.getChildrenCount(1));
        assertEquals(2, adapter.getChildrenCount(3));
        View city = adapter.getChildView(3, 0, false, null, list);
        TextView state = (TextView) city.findViewById(R.id.tv_city_state);
        assertEquals("已下载", state.getText().toString());

        // a long tap on the shown row removes the package and the row no longer reads 已下载; a tap
        // downloads it again, another tap pauses the download
        list.expandGroup(3);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0));
        assertTrue(shownRow(list, flat).performLongClick());
        assertFalse(new File(dir, "hebei/baoding.dat").exists());
        assertEquals("", ((TextView) shownRow(list, flat).findViewById(R.id.tv_city_state)).getText().toString());
        city = adapter.getChildView(3, 0, false, null, list);
        city.performClick();
        state = (TextView) adapter.getChildView(3, 0, false, null, list).findViewById(R.id.tv_city_state);
        assertTrue(state.getText().toString().startsWith("下载中"));
        adapter.getChildView(3, 0, false, null, list).performClick();
        state = (TextView) adapter.getChildView(3, 0, false, null, list).findViewById(R.id.tv_city_state);
        assertTrue(state.getText().toString().startsWith("已暂停"));
    }

    /** The list's laid-out row at that flat position. */
    private static View shownRow(ExpandableListView list, int flat) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }
}
