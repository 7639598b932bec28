/*
 * Checks that a launch with ads on shows the menu intro (state 0) and that the received banner
 * becomes Midlet.adImgV, as wide as the canvas.
 */
package sms;

import static org.junit.Assert.*;

import org.junit.Test;

public class LaunchTest {

    @Test
    public void launchShowsMenuIntroWithBannerAd() throws Exception {
        Midlet midlet = Phone.launch(true);
        assertSame(midlet.menuScreen, Phone.current());
        assertEquals(0, midlet.menuScreen.state);
        Phone.waitFor(() -> Midlet.adImgV == midlet.vservAdBanner.getContent());
        assertEquals(midlet.menuScreen.getWidth(), Midlet.adImgV.getWidth());
    }
}
