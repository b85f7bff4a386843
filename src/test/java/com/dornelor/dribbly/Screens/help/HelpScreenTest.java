/*
 * Checks the information screen and the drawer's help item with the demo account. About us, terms
 * and rules each leave the app through an ACTION_VIEW intent, legal opens the bundled page in
 * WebViewScreen, and every tap on help opens the support chat's composer over the lobby.
 */
package com.dornelor.dribbly.Screens.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.WebViewScreen;
import com.dribbly.R;

import io.intercom.android.sdk.Intercom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

    /** The information screen, opened from the lobby's drawer. */
    static HelpScreen openHelp() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        lobby.findViewById(R.id.information_tv).performClick();
        return AppDriver.next(lobby);
    }

    @Test
    public void drawerInformationOpensTheInfoPagesInTheBrowser() {
        HelpScreen help = openHelp();
        int[] items = {R.id.aboutus_tv, R.id.termcondition_tv, R.id.rules_tv};
        // Parallel to items: each item must open the page at the same index.
        String[] pages = {"http://blog.empresa.example/sobre/", "https://empresa.example/terms", "https://empresa.example/regras"};
        for (int i = 0; i < items.length; i++) {
            help.findViewById(items[i]).performClick();
            Intent browser = shadowOf(help).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(pages[i], browser.getDataString());
        }
    }

    @Test
    public void legalItemOpensTheLegalPageInTheApp() {
        HelpScreen help = openHelp();
        help.findViewById(R.id.legal_tv).performClick();
        WebViewScreen page = AppDriver.next(help);
        assertEquals(help.getString(R.string.legal), ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("file:///android_asset/Legal.html", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void drawerHelpOpensTheSupportChat() {
        Activity lobby = AppDriver.logIn("demo@example.com", "demo1234");
        // Clearing the log first makes the count below see only these two taps.
        ShadowLog.clear();
        lobby.findViewById(R.id.help_tv).performClick();
        lobby.findViewById(R.id.help_tv).performClick();
        // Each tap writes a displayMessageComposer entry under Intercom's class name as the tag,
        // so two taps must give two entries.
        assertEquals(2, ShadowLog.getLogsForTag(Intercom.class.getName()).stream()
                .filter(l -> l.msg.equals("displayMessageComposer")).count());
        // the chat opens over the lobby, which keeps its item: tapping it restarts nothing
        assertTrue(lobby.findViewById(R.id.lobby_tv).isSelected());
        lobby.findViewById(R.id.lobby_tv).performClick();
        // The lobby item on the lobby itself starts nothing.
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }
}
