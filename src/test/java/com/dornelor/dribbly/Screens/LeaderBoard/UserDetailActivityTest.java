/*
 * Follows a tap on a live-board row into the detail screen for that user. It checks the name, the
 * score copied from the row, the lineup and the drawn progress bar. The controller returned by
 * openBoard is kept so the activity can be paused and stopped when the test ends.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dornelor.Widgets.CustomProgress;
import com.dornelor.dribbly.AppDriver;
import com.dribbly.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @Test
    public void aRowOfTheLiveBoardShowsThatUsersLineupAndScore() {
        ActivityController<GameLeaderBoardActivity> c = GameLeaderBoardActivityTest.openBoard(
                AppDriver.logIn("demo@example.com", "demo1234"), 1, "Live Cup");
        GameLeaderBoardActivity board = c.get();
        ListView rows = board.findViewById(R.id.leader_board_lv);
        View luis = AppDriver.row(rows, 3);
        // The third visible text of a board row is its score, saved to compare with the detail
        // header.
        String score = AppDriver.visibleTexts(luis).get(2);
        assertEquals("Luis Ortega", AppDriver.visibleTexts(luis).get(1));
        rows.performItemClick(luis, 3, 3);

        UserDetailActivity detail = AppDriver.next(board);
        assertEquals("Luis Ortega", ((TextView) detail.findViewById(R.id.tittle_tv)).getText().toString());
        assertEquals(score, ((TextView) detail.findViewById(R.id.value_tv)).getText().toString());
        ListView lineup = detail.findViewById(R.id.user_details_lv);
        assertTrue(AppDriver.visibleTexts(AppDriver.row(lineup, 1)).contains("Jaime Fuentes"));
        assertEquals(6, lineup.getAdapter().getCount());

        // the bar fills the score's share of 500 points: far from full
        CustomProgress bar = detail.findViewById(R.id.customProgress1);
        // A plain Canvas backed by Robolectric's legacy canvas shadow records the drawing calls,
        // so the last rectangle it records is the bar's filled part.
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        ShadowCanvas.RectPaintHistoryEvent fill = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getLastDrawnRect();
        assertEquals(detail.getResources().getColor(R.color.green_500), fill.paint.getColor());
        // The fill is checked only by its colour and by its right edge lying strictly between 0
        // and half the bar's width.
        assertTrue(fill.right > 0 && fill.right < bar.getWidth() / 2f);
        c.pause().stop();
    }
}
