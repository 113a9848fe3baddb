/*
 * Runs the launch path end to end under Robolectric: a fresh backend and a first-open splash, then
 * the clock moved past its delay, then the main screen built from the exact intent the splash
 * started.
 */
package com.dorromex.lmm;

import android.content.Intent;

import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: the launcher fades in, then hands over to the main screen's home tab. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @Test
    public void splashEndsOnMainActivityWithHomeTab() {
        TestSupport.freshBackend();
        // Set explicitly so the outcome does not depend on what an earlier test left in this
        // static.
        SplashActivity.isFirstOpen = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TestSupport.texts(splash).contains("Version:1.0.0"));

        // Advances the main looper's clock by 2.1 seconds, running every task posted with a delay
        // up to then, including the splash's hand-over.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity activity = main.get();
        // The Mine tab label appearing marks that the tab bar is built; waitFor fails after ten
        // seconds otherwise.
        TestSupport.waitFor(() -> TestSupport.texts(activity).contains(activity.getString(R.string.my_tab_mine)));
        System.out.println("Screen: " + TestSupport.texts(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fm_home).isVisible());
    }
}
