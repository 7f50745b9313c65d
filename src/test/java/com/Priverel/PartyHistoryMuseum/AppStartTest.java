/*
 * Checks the splash screen's timing: idleFor moves Robolectric's main-looper clock forward and
 * runs whatever falls due in that time.
 */
package com.Priverel.PartyHistoryMuseum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.Priverel.PartyHistoryMuseum.ui.MainActivity;
import com.Priverel.PartyHistoryMuseum.ui.SplishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeAfterTwoSecondsAndFinishes() throws Exception {
        SplishActivity splash = Robolectric.buildActivity(SplishActivity.class).setup().get();
        // Nothing has started at 1900 ms but MainActivity has by 2100 ms, which puts the splash
        // delay between those two points; the splash must also finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        ActivityController<SplishActivity> splash = Robolectric.buildActivity(SplishActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Leaving after 1000 ms and then running another 2000 ms, well past the delay, must start
        // nothing, so the pending launch has to be dropped when the screen goes away.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
