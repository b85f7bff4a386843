package com.dornelor.dribbly;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its launcher under Robolectric and prints the screen it reaches and that
 * screen's visible texts: {@code mvn -q test -Dtest=AppStart} (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Activity launcher = AppDriver.launch();
        AppDriver.idleFor(400);
        Activity screen = AppDriver.next(launcher);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getSuperclass().getName());
        System.out.println("Started " + launcher.getClass().getName() + ", reached " + screen.getClass().getName());
        for (String text : AppDriver.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
