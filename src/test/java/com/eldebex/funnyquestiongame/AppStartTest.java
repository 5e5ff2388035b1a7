/*
 * The test resolves the package's launch intent to its activity class and builds it. It then waits
 * until that activity has both started something and begun finishing, and expects the intent it
 * started to target HAtter. It builds HAtter from that same intent and checks the list it shows.
 * Before each check, draw runs the pending main-looper work and saves a PNG of the whole window.
 */
package com.eldebex.funnyquestiongame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.funnyquestiongame.Avitaer.Apter;
import com.eldebex.funnyquestiongame.Avitaer.HAtter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the manifest's Application, the launcher activity, then the
 * activity its intent starts. Each screen reached is drawn to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenHomeList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Apter);
        // The launcher class comes from the manifest rather than being named, so the test follows
        // whichever activity is set as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        draw(splash, "1-splash");

        Intent next = null;
        // Polls in real time for up to 100 × 100 ms. Once next is found it is kept, because
        // getNextStartedActivity removes the intent it returns.
        for (int waited = 0; (next == null || !splash.isFinishing()) && waited < 100; waited++) {
            Thread.sleep(100);
            if (next == null) next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the splash started nothing", next);
        assertEquals(HAtter.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // HAtter is built from the splash's own intent, so any extras the splash set reach it.
        HAtter home = Robolectric.buildActivity(HAtter.class, next).setup().get();
        draw(home, "2-home");
        RecyclerView list = home.findViewById(R.id.list);
        // The test expects exactly six rows in the adapter.
        assertEquals(6, list.getAdapter().getItemCount());
        // A child count above zero shows the rows were laid out, not only counted.
        assertTrue(list.getChildCount() > 0);
    }

    static void draw(Activity activity, String name) throws Exception {
        // Layout has to finish first, because a window whose width or height is 0 makes
        // createBitmap throw IllegalArgumentException.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the test's working directory, and mkdirs does nothing when the
        // folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
