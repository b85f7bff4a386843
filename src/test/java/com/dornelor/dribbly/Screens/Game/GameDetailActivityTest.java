/*
 * Robolectric tests of the game detail screen: which fields it shows, Join leading to the lineup,
 * the countdown in the last day before the start, and an unknown game id. The countdown test
 * fetches the server's own detail reply and rewrites game_starts_in relative to the reply's
 * "today". It then feeds the edited reply to the screen's onResponse with request code 21, so the
 * timing doesn't depend on the seeded game's real start. The open helper starts the screen for a
 * game id and waits until the header has text.
 */
package com.dornelor.dribbly.Screens.Game;

import static com.dornelor.dribbly.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dornelor.dribbly.AppDriver;
import com.dornelor.dribbly.Screens.LineUp.TeamLineUpActivity;
import com.dornelor.dribbly.Screens.LineUp.TeamLineUpActivityTest;
import com.dribbly.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    @Test
    public void showsFeePrizeEntriesAndMatchesAndJoinOpensTheLineUp() {
        GameDetailActivity detail = TeamLineUpActivityTest.openDetail(AppDriver.logIn("demo@example.com", "demo1234"), "GAME-DAILY-MX");
        List<String> texts = AppDriver.visibleTexts(detail.findViewById(R.id.container_rl));
        // Each label only has to appear somewhere among the container's visible texts; their order
        // is not checked.
        for (String shown : new String[] {"Unirse", "Liga MX Daily", "$5 de entrada", "10 Max", "$ 45", "Top 3",
                "$50,000.00 Salary Cap", "Toros vs Halcones", "Lobos vs Coyotes"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        assertEquals(View.GONE, detail.findViewById(R.id.timmer).getVisibility()); // more than a day to go
        detail.findViewById(R.id.right_tv).performClick();
        TeamLineUpActivity lineUp = AppDriver.next(detail);
        // Join passes the game's id and name on to the lineup screen in its intent.
        assertEquals("GAME-DAILY-MX", lineUp.getIntent().getStringExtra("game_unique_id"));
        assertEquals("Liga MX Daily", lineUp.getIntent().getStringExtra("gameName"));
    }

    @Test
    public void countsDownTheLastDayAndDropsJoinAtTheStart() throws Exception {
        AppDriver.logIn("demo@example.com", "demo1234");
        GameDetailActivity detail = open("GAME-FREE-MX");
        JSONObject answer = AppDriver.serverCall("demo@example.com", "demo1234", "lobby/get_game_detail", "{\"game_unique_id\":\"GAME-FREE-MX\"}");
        JSONObject game = answer.getJSONObject("Data").getJSONObject("game_detail");
        long today = game.getLong("today");

        game.put("game_starts_in", "" + (today + 3723)); // 1 h 2 min 3 s to go
        // Request code 21 routes the edited reply through the same handling as the screen's own
        // detail request.
        detail.onResponse(21, 200, answer.toString());
        AppDriver.idleFor(10);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.timmer).getVisibility());
        assertEquals("1", text(detail, R.id.hour_tv));
        assertEquals("2", text(detail, R.id.minute_tv));
        assertEquals("2", text(detail, R.id.seconds_tv));

        // A fresh screen is opened for the second case, so the first screen's running countdown
        // plays no part.
        detail = open("GAME-FREE-MX");
        game.put("game_starts_in", "" + (today + 1));
        detail.onResponse(21, 200, answer.toString());
        // With one second left, idling 2.5 s runs past the start. The timer is then hidden, and
        // Join becomes INVISIBLE rather than GONE.
        AppDriver.idleFor(2500);
        assertEquals(View.GONE, detail.findViewById(R.id.timmer).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.right_tv).getVisibility());
    }

    @Test
    public void aGameTheServerDoesNotKnowShowsItsMessageAndCloses() {
        AppDriver.logIn("demo@example.com", "demo1234");
        GameDetailActivity detail = AppDriver.start(GameDetailActivity.getIntent(RuntimeEnvironment.getApplication())
                .putExtra("game_unique_id", "NO-SUCH-GAME"));
        // The server's message for an unknown id is shown in a dialog.
        AppDriver.until(() -> AppDriver.dialogTexts().contains("This game does not exist"));
        detail.findViewById(R.id.right_tv).performClick(); // with no game, Join and Invite do nothing
        detail.findViewById(R.id.invite_btn).performClick();
        // Neither tap started another activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
        AppDriver.clickInDialog("OK");
        // OK on the error dialog closes the screen.
        assertTrue(detail.isFinishing());
    }

    private static GameDetailActivity open(String game) {
        GameDetailActivity detail = AppDriver.start(GameDetailActivity.getIntent(RuntimeEnvironment.getApplication())
                .putExtra("game_unique_id", game));
        // A non-empty header means the detail reply has been applied to the screen.
        AppDriver.until(() -> text(detail, R.id.game_header_tv).length() > 0);
        return detail;
    }
}
