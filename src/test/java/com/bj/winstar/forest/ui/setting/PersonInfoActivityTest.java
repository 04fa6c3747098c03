/*
 * Walks an avatar change end to end. The action sheet item starts a gallery pick, the pick result
 * starts a crop, and the crop result leads to an upload to PlatformServer plus a local copy.
 * Robolectric starts no real activities, so the test answers each started intent with
 * receiveResult and writes the crop output file itself. It then checks the stored user, the local
 * file and the bytes the server serves back.
 */
package com.bj.winstar.forest.ui.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.bj.winstar.forest.AppDirectories;
import com.bj.winstar.forest.AppHost;
import com.bj.winstar.forest.R;
import com.bj.winstar.forest.db.bean.User;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stub.server.PlatformServer;

/** A picked photo is cropped, uploaded as the avatar, kept locally and shown. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    private final PlatformServer server = new PlatformServer();
    /**
     * Base address returned by AppHost.start; used to fetch the uploaded file back from the
     * server.
     */
    private String base;

    @Before
    public void logIn() throws Exception {
        base = AppHost.start(server);
        AppHost.login();
    }

    @After
    public void stop() throws Exception {
        // lets ButterKnife's click debounce end before the next test
        AppHost.idle();
        server.stop();
    }

    @Test
    public void pickedPhotoIsCroppedAndUploadedAsTheAvatar() throws Exception {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        info.findViewById(R.id.ll_avatar).performClick();
        AppHost.idle();
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_items);
        // Item 1 of the sheet is the one that must start a gallery pick, as the next assertion
        // checks.
        items.getChildAt(1).performClick();

        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Any content uri serves as the picked image; the crop request must carry it as its data.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // The activity chooses the output uri; its path is the file the app reads as the cropped
        // image.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] cropped = {9, 8, 7, 6};
        // Four marker bytes allow the local copy and the server copy to be compared byte for byte.
        Files.write(new File(output.getPath()).toPath(), cropped);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        User user = DaoManager.getInstance().findUserById(SpHelper.getInstance().getLong("loginUserId", 0));
        // The upload and local copy finish asynchronously, so the test polls until a local path is
        // set.
        AppHost.waitFor(() -> user.getImgLocal() != null && !user.getImgLocal().isEmpty());
        assertTrue(user.getImgPlatform().startsWith("web/avatar/img"));
        assertArrayEquals(cropped, Files.readAllBytes(new File(user.getImgLocal()).toPath()));
        assertTrue(user.getImgLocal().startsWith(AppDirectories.getWorkformIconDir()));
        // The server serves stored files under fs/ followed by the platform path, which proves the
        // uploaded body was the cropped bytes.
        try (InputStream in = new URL(base + "fs/" + user.getImgPlatform()).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }
    }
}
