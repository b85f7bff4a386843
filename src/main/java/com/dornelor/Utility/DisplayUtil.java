package com.dornelor.Utility;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measurements.
 */
public class DisplayUtil {

    /**
     * Puts the screen width in pixels into out[0] and the height into out[1].
     */
    public static void probeScreenSize(Activity activity, int[] out) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        out[0] = metrics.widthPixels;
        out[1] = metrics.heightPixels;
    }
}
