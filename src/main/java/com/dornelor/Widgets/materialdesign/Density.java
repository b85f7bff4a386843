/*
 * Converts dp to whole pixels using the display density, rounded; for example, 3 dp at density 1.5
 * gives 4.5, which rounds to 5.
 */
package com.dornelor.Widgets.materialdesign;

import android.content.Context;
import android.util.TypedValue;

class Density {

    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics()));
    }

}
