/*
 * Checks menu item four: with ads off it ends the app at once, and with ads on a full-screen ad
 * shows first and the app ends afterwards.
 */
package sms;

import static org.junit.Assert.*;
import static sms.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void itemFourQuitsAtOnceWithAdsOffAndAfterTheExitAdWithAdsOn() throws Exception {
        Midlet midlet = launch(false);
        // SELECT leaves the intro, three DOWNs move from item 1 to item 4, and SELECT picks it.
        key(SELECT, DOWN, DOWN, DOWN, SELECT);
        assertNull(MIDletBridge.getMIDletContext(midlet));

        midlet = launch(true);
        key(SELECT, DOWN, DOWN, DOWN, SELECT);
        assertNotNull("the exit ad shows first", MIDletBridge.getMIDletContext(midlet));
        assertNotSame(midlet.menuScreen, current());
        final Midlet shown = midlet;
        waitFor(() -> MIDletBridge.getMIDletContext(shown) == null);
    }
}
