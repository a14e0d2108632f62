/*
 * Before each test, makes AsyncTask work run inline, starts the statement launcher activity, runs
 * posted main-looper work and opens the "correctdepending" preference file. Subclasses use main
 * and prefs and call idle after any action whose effects are posted.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app's launcher screen before each test, as Android does. */
public abstract class AppStart {
    statement main;
    SharedPreferences prefs;

    @Before
    public void startApp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        main = Robolectric.buildActivity(statement.class).setup().get();
        idle();
        prefs = main.getSharedPreferences("correctdepending", Activity.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
