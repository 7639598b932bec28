package sms;

import java.util.TimerTask;

/**
 * Ad refresh timer: each run refreshes the canvas on show so a newly received ad appears; every
 * RUNS_PER_AD runs (about a minute at 200 ms) it goes by Midlet.adStat, asking for a fresh banner
 * (ad1) or showing the mid billboard (ad2) by turns.
 */
public final class AdRefreshTask extends TimerTask {

    /**
     * 300 runs at 200 ms is 60 000 ms, the minute named above; a different timer period changes
     * the interval.
     */
    static final int RUNS_PER_AD = 300;

    private Midlet midlet;
    private MenuScreen menuScreen;
    private GameScreen gameScreen;
    private int runs = 0;

    public AdRefreshTask(Midlet midlet, MenuScreen menuScreen, GameScreen gameScreen) {
        this.midlet = midlet;
        this.menuScreen = menuScreen;
        this.gameScreen = gameScreen;
    }

    public void run() {
        // ScreenNo 1 is the menu and 2 the game; any other screen gets no refresh, but the run
        // still counts.
        if (Midlet.ScreenNo == 1) {
            menuScreen.refresh();
        } else if (Midlet.ScreenNo == 2) {
            gameScreen.repaint();
        }
        runs++;
        if (runs == RUNS_PER_AD) {
            runs = 0;
            // The counter resets before this branch, so an adStat other than ad1 or ad2 lets a
            // whole cycle pass with no ad.
            if (Midlet.adStat == Midlet.ad1) {
                midlet.VadRequest();
                Midlet.adStat = Midlet.ad2;
            } else if (Midlet.adStat == Midlet.ad2) {
                midlet.showMidBillboard();
                Midlet.adStat = Midlet.ad1;
            }
        }
    }
}
