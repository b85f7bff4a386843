/*
 * Checks that WebViewScreen picks its title and page from the "mComingFrom" extra. 1 loads the
 * terms from a URL, 3 loads the bundled privacy page, and 0 loads nothing. The back button
 * finishes the screen.
 */
package com.dornelor.dribbly.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewScreenTest {

    /**
     * Builds the screen's intent from the application context and adds the page number as the
     * extra.
     */
    private static WebViewScreen open(int page) {
        return AppDriver.start(WebViewScreen.getIntent(RuntimeEnvironment.getApplication()).putExtra("mComingFrom", page));
    }

    private static String loaded(WebViewScreen s) {
        // The shadow WebView's last loaded URL, which is null when nothing was loaded.
        return shadowOf((WebView) s.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void theExtraChoosesTermsOrPrivacyAndNoneLoadsNothing() {
        WebViewScreen terms = open(1);
        assertEquals(terms.getString(R.string.Term_Conditions), ((TextView) terms.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("https://app.example/terms", loaded(terms));
        WebViewScreen privacy = open(3);
        assertEquals(privacy.getString(R.string.privacypolicy), ((TextView) privacy.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("file:///android_asset/Privacy.html", loaded(privacy));
        // 0 matches no page, so the web view never loads anything.
        assertNull(loaded(open(0)));
        privacy.findViewById(R.id.left_ib).performClick();
        assertTrue(privacy.isFinishing());
    }
}
