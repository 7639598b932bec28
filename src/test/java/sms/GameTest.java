package sms;

import static org.junit.Assert.*;
import static sms.Phone.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

    private static Midlet midlet;
    private GameScreen game;

    @BeforeClass
    public static void start() throws Exception {
        midlet = launch(false);
        key(SELECT);
    }

    @Before
    public void openGame() {
        // Each test re-enters the game from the list, so each must end by leaving the game.
        tapItem(midlet, 1);
        game = midlet.gameScreen;
        assertSame(game, current());
        assertEquals(0, game.state);
    }

    @Test
    public void keysStartFlipAndLeave() {
        // DOWN takes the lane from 1 to 2, where SELECT does nothing; two more DOWNs go 2 to 0 to
        // 1, where SELECT starts.
        key(DOWN, SELECT);
        assertEquals("select starts only from the middle lane", 0, game.state);
        key(DOWN, DOWN, SELECT);
        assertEquals(1, game.state);
        // Five RIGHTs take the frame from 0 to 5, a sixth wraps it to 0, and LEFT wraps 0 back to
        // 5.
        key(RIGHT, RIGHT, RIGHT, RIGHT, RIGHT);
        assertEquals(5, game.frame);
        key(RIGHT);
        assertEquals(0, game.frame);
        key(LEFT);
        assertEquals(5, game.frame);
        // UP lowers the lane with wrap-around: 1 to 0, 0 to 2, then 2 to 1.
        key(UP);
        assertEquals(0, game.lane);
        key(UP);
        assertEquals(2, game.lane);
        key(UP);
        assertEquals(1, game.lane);
        key(RIGHT_SOFT);
        assertSame(midlet.menuScreen, current());
    }

    @Test
    public void tapsStartFlipAndLeave() {
        int middle = game.getHeight() / 2;
        // A tap at the left edge at mid height starts the game; later, right-edge taps step the
        // frame forward and left-edge taps step it back.
        tap(10, middle);
        assertEquals(1, game.state);
        for (int i = 0; i < 5; i++) {
            tap(game.getWidth() - 10, middle);
        }
        assertEquals(5, game.frame);
        tap(game.getWidth() - 10, middle);
        assertEquals(0, game.frame);
        tap(10, middle);
        assertEquals(5, game.frame);
        // A tap near the top moves the lane from 1 to 0, as UP does.
        tap(10, 10);
        assertEquals(0, game.lane);
        tapBack();
        assertSame(midlet.menuScreen, current());
    }
}
