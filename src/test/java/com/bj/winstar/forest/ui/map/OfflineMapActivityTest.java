package com.bj.winstar.forest.ui.map;

import static org.junit.Assert.assertEquals;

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

/** The offline map list groups the packages on the device: built groups first, then provinces. */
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
        TextView state = (TextView) adapter.getChildView(3, 0, false, null, list).findViewById(R.id.tv_city_state);
        assertEquals("已下载", state.getText().toString());
    }
}
