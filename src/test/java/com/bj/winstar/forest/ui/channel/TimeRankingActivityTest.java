/*
 * Opens TimeRankingActivity after login against the local PlatformServer. It waits until the
 * own-row name view shows the name the server returns for the user, then expects two rows in the
 * list and rank "1" in the own row.
 */
package com.bj.winstar.forest.ui.channel;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.PlatformServer;

/**
 * This month's scores come from the server, with the user's own row above the list.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeRankingActivityTest {

    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws Exception {
        AppHost.start(server);
        AppHost.login();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void showsTheMonthRankingWithTheOwnRow() {
        TimeRankingActivity ranking = Robolectric.buildActivity(TimeRankingActivity.class).setup().get();
        RecyclerView list = ranking.findViewById(R.id.task_list);
        TextView ownName = ranking.findViewById(R.id.tv_name);
        // The name appears only after the server replies, so its text signals that loading has
        // finished before the counts are read.
        AppHost.waitFor(() -> "张林".equals(ownName.getText().toString()));

        // both rangers of the customer, the user first
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) ranking.findViewById(R.id.tv_ranking)).getText().toString());
    }
}
