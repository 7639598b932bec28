package sms;

import static org.junit.Assert.*;
import static sms.Phone.*;

import org.junit.Test;

import unnamed.VservAdBanner;

public class AdRefreshTest {

    @Test
    public void refreshAsksForBannerThenShowsMidBillboardByTurns() throws Exception {
        Midlet midlet = launch(true);
        key(SELECT, SELECT);
        assertSame(midlet.gameScreen, current());
        AdRefreshTask task = new AdRefreshTask(midlet, midlet.menuScreen, midlet.gameScreen);
        VservAdBanner banner = midlet.vservAdBanner;
        for (int i = 1; i < AdRefreshTask.RUNS_PER_AD; i++) {
            task.run();
        }
        assertSame(banner, midlet.vservAdBanner);
        task.run();
        assertNotSame("a fresh banner", banner, midlet.vservAdBanner);

        for (int i = 0; i < AdRefreshTask.RUNS_PER_AD; i++) {
            task.run();
        }
        settle(display());
        assertNotSame("the mid billboard shows", midlet.gameScreen, current());
        waitFor(() -> current() == midlet.gameScreen);
    }
}
