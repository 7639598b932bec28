package sms;

import java.util.TimerTask;

/**
 * Frame timer of the game canvas: each run repaints it.
 */
public final class GameTimerTask extends TimerTask {

    private GameScreen gameScreen;

    public GameTimerTask(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public void run() {
        // repaint only asks for a paint; the canvas paints later on the event thread.
        gameScreen.repaint();
    }
}
