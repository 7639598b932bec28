/*
 * Checks that, with ads on and the game canvas current, AdRefreshTask replaces the banner on its
 * RUNS_PER_AD-th run and shows a full-screen ad after RUNS_PER_AD more runs.
 */
package sms;

import static org.junit.Assert.*;
import static sms.Phone.*;

import org.junit.Test;

import unnamed.VservAdBanner;

public class AdRefreshTest {

    /** Runs the task on the phone's event thread, as the emulator's repaints are not thread-safe. */
    private static void run(AdRefreshTask task, int times) {
        // callSerially queues the whole loop as one event, so the runs never interleave with key
        // or paint events; settle then waits for it.
        display().getDisplay().callSerially(() -> {
            for (int i = 0; i < times; i++) {
                task.run();
            }
        });
        settle(display());
    }

    @Test
    public void refreshAsksForBannerThenShowsMidBillboardByTurns() throws Exception {
        Midlet midlet = launch(true);
        key(SELECT, SELECT);
        assertSame(midlet.gameScreen, current());
        AdRefreshTask task = new AdRefreshTask(midlet, midlet.menuScreen, midlet.gameScreen);
        VservAdBanner banner = midlet.vservAdBanner;
        // 299 runs must leave the banner object alone; the 300th reaches the ad1 branch and
        // requests a new one.
        run(task, AdRefreshTask.RUNS_PER_AD - 1);
        assertSame(banner, midlet.vservAdBanner);
        run(task, 1);
        assertNotSame("a fresh banner", banner, midlet.vservAdBanner);

        // The next 300 runs reach the ad2 branch, which puts up a full-screen ad until it hands
        // back to the game.
        run(task, AdRefreshTask.RUNS_PER_AD);
        assertNotSame("the mid billboard shows", midlet.gameScreen, current());
        waitFor(() -> current() == midlet.gameScreen);
    }
}
