/*
 * Checks that BACK leads from the game to the menu, from an info page to the list, and from the
 * list out of the app.
 */
package sms;

import static org.junit.Assert.*;
import static sms.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class BackCommandTest {

    @Test
    public void backLeavesGameThenInfoPageThenTheApp() throws Exception {
        Midlet.property = "asha";
        Midlet midlet = launch(false);
        key(SELECT, SELECT);
        assertSame(midlet.gameScreen, current());
        back();
        assertSame(midlet.menuScreen, current());
        key(DOWN, SELECT);
        assertEquals(2, midlet.menuScreen.state);
        back();
        assertEquals(1, midlet.menuScreen.state);
        back();
        // A null MIDlet context means the app has been destroyed.
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
