/*
 * Tests that the launcher opens the splash screen, which waits more than 300 ms but no more than
 * 400 ms before starting log-in and finishing itself.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dornelor.dribbly.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherHandsOverToLogIn() {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashActivity);
        // At 300 ms the splash has not yet handed over; 100 ms more passes the delay.
        AppDriver.idleFor(300);
        assertFalse(splash.isFinishing());
        AppDriver.idleFor(100);
        assertTrue(AppDriver.next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }
}
