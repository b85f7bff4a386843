package com.dornelor.Utility;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;

/**
 * Applies the app font, assets/fonts/Roboto-Regular.ttf, in a regular or bold style.
 */
public class TypefaceUtil {

    public static final int REGULAR = Typeface.NORMAL;
    public static final int BOLD = Typeface.BOLD;

    private static Typeface typeface;

    public static void SetFontToButton(Context context, Button button, int style) {
        button.setTypeface(getTypeface(context), style);
    }

    public static void SetFontToEdittext(Context context, EditText editText, int style) {
        editText.setTypeface(getTypeface(context), style);
    }

    /**
     * The font is loaded once and shared, since every load from the assets makes a new copy.
     */
    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return typeface;
    }
}
