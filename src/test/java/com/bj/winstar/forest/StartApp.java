package com.bj.winstar.forest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.bj.winstar.forest.ui.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stub.server.PlatformServer;

/**
 * README's start command: runs the app in Robolectric, its host here, from WelcomeActivity through
 * ForestApplication, with the server stand-in up and the address settings pointing at it. It
 * follows each screen the app starts up to the home map (entering the seed login where the login
 * screen asks for it) and saves a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private int shots;

    @Test
    public void start() throws IOException {
        PlatformServer server = new PlatformServer();
        AppHost.start(server);
        try {
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            save(screen);
            while (!(screen instanceof MapActivity)) {
                if (screen.findViewById(R.id.btn_login) != null) {
                    ((EditText) screen.findViewById(R.id.et_username)).setText(AppHost.USER);
                    ((EditText) screen.findViewById(R.id.et_password)).setText(AppHost.PASSWORD);
                    screen.findViewById(R.id.btn_login).performClick();
                }
                Intent[] next = new Intent[1];
                AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null);
                screen = AppHost.launch(next[0]);
                AppHost.idle();
                save(screen);
            }
        } finally {
            server.stop();
        }
    }

    private void save(Activity screen) throws IOException {
        View decor = screen.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", ++shots + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
