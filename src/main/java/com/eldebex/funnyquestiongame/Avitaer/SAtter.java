/*
 * Splash screen that shows its layout, waits three seconds on a background thread, then opens the
 * home screen HAtter in a cleared new task and finishes itself. Because the launch sits in a
 * finally block, an interrupted sleep still leads to the home screen.
 */
package com.eldebex.funnyquestiongame.Avitaer;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.fragment.app.FragmentActivity;

import com.eldebex.funnyquestiongame.R;

public class SAtter extends FragmentActivity {

    private void launchHomeAfterDelay(final int[] splashImages) {

        Thread splashThread = new Thread() {

                @Override
                public void run() {
                    try {

                        // Splash screen pause time
                        Thread.sleep(3000L);

                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    } finally {
                        // Runs even when the sleep is interrupted, so the splash always moves on.
                        Intent i = new Intent(SAtter.this,
                                HAtter.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();
                    }
                }
            };
            splashThread.start();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.asplashes);

            // Lifts all StrictMode checks for the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            int[] splashImages = new int[]{R.drawable.img1};

            launchHomeAfterDelay(splashImages);

        }
}
