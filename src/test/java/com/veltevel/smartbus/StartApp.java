/*
 * Starts the app as a user would and writes its first screen to target/start.png and its texts to
 * the console. Each step goes through AppHost.
 */
package com.veltevel.smartbus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start runner (README), not a test: the host's part of starting the app as its user would here. The
 * local server, the device at 江汉路, the launcher activity; once the nearby card shows stops (or after 20 s)
 * the screen goes to target/start.png and its texts to the console.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * NATIVE graphics mode lets decor.draw paint real pixels into the bitmap, and the qualifiers
     * fix the screen's size and density.
     */
    @Test
    public void start() throws Exception {
        AppHost.setUp(AppHost.LAT, AppHost.LNG);
        Activity activity = AppHost.launch();
        final View decor = activity.getWindow().getDecorView();
        // The wait's result is ignored, so a screen is still written after 20 s even if no stop
        // card ever appears.
        AppHost.idleUntil(() -> {
            View name = decor.findViewById(R.id.site_name);
            return name != null && name.isShown();
        }, 20000);
        // Sized from the laid-out decor view, so the PNG covers the whole window.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        for (String text : AppHost.texts(decor)) {
            System.out.println(text);
        }
    }
}
