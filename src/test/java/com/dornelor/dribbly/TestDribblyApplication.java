package com.dornelor.dribbly;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dornelor.dribbly.Screens.DribblyApplication;
import com.segment.analytics.Analytics;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The host's part of a start under Robolectric (selected in robolectric.properties): points the app
 * at the stand-in servers on this machine, grants the permissions the manifest asks for, as an
 * install does, and clears Segment's static client list, which Robolectric keeps between runs; then
 * the app's own onCreate runs.
 */
public class TestDribblyApplication extends DribblyApplication {
    @Override
    public void onCreate() {
        StubServers.start();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            Shadows.shadowOf(this).grantPermissions(info.requestedPermissions);
            Field instances = Analytics.class.getDeclaredField("INSTANCES");
            instances.setAccessible(true);
            ((List<?>) instances.get(null)).clear();
            Field singleton = Analytics.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
