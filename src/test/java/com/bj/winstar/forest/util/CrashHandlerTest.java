package com.bj.winstar.forest.util;

import com.bj.winstar.forest.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.Permission;

import stub.server.PlatformServer;

/**
 * An uncaught exception is reported to the platform address setting before the app ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    private final PlatformServer server = new PlatformServer();

    @Before
    public void setUp() throws IOException {
        AppHost.start(server);
    }

    @After
    public void tearDown() throws IOException {
        System.setSecurityManager(null);
        server.stop();
    }

    @Test
    @SuppressWarnings("removal")
    public void reportsACrashToThePlatform() throws InterruptedException {
        // The handler ends the process after its report; the test process stays.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });

        // ForestApplication installed the handler as the default one (Umeng's hands on to it).
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("patrol crashed");
        });
        crashing.start();
        crashing.join();

        AppHost.waitFor(() -> "上传服务器成功1".equals(ShadowToast.getTextOfLatestToast()));
    }
}
