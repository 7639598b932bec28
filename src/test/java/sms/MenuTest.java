/*
 * Walks the menu by keys and by taps: items 2 and 3 open states 2 and 3, back returns to the list
 * in state 1, and item 1 opens the game.
 */
package sms;

import static org.junit.Assert.*;
import static sms.Phone.*;

import org.junit.Test;

public class MenuTest {

    @Test
    public void keysAndTapsMoveThroughTheMenu() throws Exception {
        Midlet midlet = launch(false);
        MenuScreen menu = midlet.menuScreen;
        key(SELECT);
        assertEquals(1, menu.state);
        key(DOWN, SELECT);
        assertEquals(2, menu.state);
        // RIGHT_SOFT and tapBack both lead from an info page back to the list.
        key(RIGHT_SOFT);
        assertEquals(1, menu.state);
        key(DOWN, SELECT);
        assertEquals(3, menu.state);
        tapBack();
        assertEquals(1, menu.state);
        // 3 -> 4 -> bottom band -> top band -> 1
        key(DOWN, DOWN, DOWN, DOWN, SELECT);
        assertSame(midlet.gameScreen, current());
        key(RIGHT_SOFT);
        assertSame(menu, current());
        // 1 -> top band -> bottom band -> 4 -> 3
        key(UP, UP, UP, UP, SELECT);
        assertEquals(3, menu.state);
        key(RIGHT_SOFT);
        // tapItem aims at the middle of a row, starting at menuOffset with one item height per
        // row.
        tapItem(midlet, 2);
        assertEquals(2, menu.state);
        tapBack();
        assertEquals(1, menu.state);
        tapItem(midlet, 1);
        assertSame(midlet.gameScreen, current());
        // ScreenNo 2 is the value AdRefreshTask reads to repaint the game canvas.
        assertEquals(2, Midlet.ScreenNo);
    }
}
