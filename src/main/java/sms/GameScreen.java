/*
 * Draws and drives a full-screen canvas with two states: state 0 shows a static background, and
 * state 1 shows one of six centred frame images with arrows, ad bands and an optional back button.
 * Key and pointer handlers move a lane cursor through 0..2 and step the frame index through 0..5
 * with wrap-around. Several of these actions first call showAdIfReady. Midlet resets state, lane
 * and frame on each entry through showGameScreen and sets the timer field, so paint reads fields
 * that other code also writes.
 */
package sms;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Canvas {

    private Midlet midlet;
    /**
     * Assigned and scheduled by Midlet.showGameScreen; it stays null until then, which is how that
     * method avoids starting a second timer.
     */
    Timer timer;
    /**
     * 0 shows the background image and 1 shows the frame viewer; no other value is drawn.
     */
    public int state = 0;
    /**
     * Cursor over three rows: 0 is the top ad band, 1 the viewer, 2 the bottom ad band, matching
     * the pointer zones below; it starts at 1.
     */
    public int lane = 1;
    /**
     * Index of the frame image to draw, kept in 0..5 by the wrap-around in both input handlers.
     */
    public int frame = 0;

    public GameScreen(Midlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
    }

    protected final void paint(Graphics g) {

        if (state == 0) {
            g.drawImage(midlet.images.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        if (state == 1) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            // Only values 0..5 draw an image; any other frame leaves just the black fill.
            if (frame == 0) {
                g.drawImage(midlet.images.frame0, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (frame == 1) {
                g.drawImage(midlet.images.frame1, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (frame == 2) {
                g.drawImage(midlet.images.frame2, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (frame == 3) {
                g.drawImage(midlet.images.frame3, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (frame == 4) {
                g.drawImage(midlet.images.frame4, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            } else if (frame == 5) {
                g.drawImage(midlet.images.frame5, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            g.drawImage(midlet.images.leftArrow, 0, getHeight() / 2 - midlet.images.leftArrow.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
            g.drawImage(midlet.images.rightArrow, getWidth(), getHeight() / 2 - midlet.images.leftArrow.getHeight() / 2, Graphics.TOP | Graphics.RIGHT);
            // The ad image is drawn twice: anchored by its bottom at y 50 for the top band, and by
            // its top at height minus menuOffset for the bottom band, reusing the offset that
            // MenuScreen computes.
            if (Midlet.adImgV != null) {
                g.drawImage(Midlet.adImgV, 0, 50, Graphics.BOTTOM | Graphics.LEFT);
                g.drawImage(Midlet.adImgV, 0, this.getHeight() - MenuScreen.menuOffset, Graphics.TOP | Graphics.LEFT);
            }
            // The drawn back button is hidden when property is "asha", because on those devices
            // Midlet.commandAction handles BACK instead.
            if (!Midlet.property.equalsIgnoreCase("asha")) {
                g.drawImage(midlet.images.backButton, this.getWidth(), this.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
            }
        }
        // Requesting a repaint from inside paint queues the next paint, so the canvas keeps
        // redrawing on its own.
        repaint();
    }

    // Raw key codes: -5 select, -2 down, -1 up, -4 right, -6 left, -7 right soft key
    protected final void keyPressed(int keycode) {
        switch (keycode) {
            case -5:
                // In state 0, select only enters the viewer when the cursor is on lane 1; on lanes
                // 0 and 2 it does nothing.
                if (state == 0) {
                    if (lane == 1) {
                        showAdIfReady();
                        state = 1;
                    }
                } else if (state == 1) {
                    // In the viewer, select on either ad lane only shows the banner, and on lane 1
                    // it does nothing.
                    if (lane == 0) {
                        showAdIfReady();
                    } else if (lane == 2) {
                        showAdIfReady();
                    }
                }
                break;
            case -2:

                // Down cycles 1 → 2 → 0 → 1, that is viewer, bottom band, top band.
                if (lane == 1) {
                    lane = 2;
                } else if (lane == 2) {
                    lane = 0;
                } else if (lane == 0) {
                    lane = 1;
                }

                break;
            case -1:
                // Up runs the reverse cycle 1 → 0 → 2 → 1.
                if (lane == 1) {
                    lane = 0;
                } else if (lane == 0) {
                    lane = 2;
                } else if (lane == 2) {
                    lane = 1;
                }
                break;
            case -4:
                if (state == 1) {
                    showAdIfReady();
                    // Right steps forward with wrap, so frame 5 becomes 0.
                    if (frame < 5) {
                        frame++;
                    } else {
                        frame = 0;
                    }
                }
                break;
            case -6:
                if (state == 1) {
                    showAdIfReady();
                    // Left steps back with wrap, so frame 0 becomes 5.
                    if (frame > 0) {
                        frame--;
                    } else {
                        frame = 5;
                    }
                }
                break;
            case -7:
                // The right soft key returns to the menu from either state.
                midlet.showMenu();
                showAdIfReady();
                break;
        }
        repaint();
    }

    protected final void keyReleased(int keyCode) {
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        // Any tap on the background enters the viewer, wherever it lands.
        if (state == 0) {
            state = 1;
            showAdIfReady();
        } else if (state == 1) {
            // Zones are checked in order with strict bounds: top band, then the bottom band left
            // of the back button, then the back-button corner, then the left and right halves
            // between the bands.
            if (x > 0 && x < this.getWidth() && y > 0 && y < MenuScreen.menuOffset) {
                showAdIfReady();
                lane = 0;
            } else if (x > 0 && x < this.getWidth() - midlet.images.backButton.getWidth() && y > this.getHeight() - MenuScreen.menuOffset) {
                showAdIfReady();
                lane = 2;
            } else if (x > this.getWidth() - midlet.images.backButton.getWidth() && y > this.getHeight() - midlet.images.backButton.getHeight()) {
                midlet.showMenu();
                showAdIfReady();
            } else if (x > 0 && x < this.getWidth() / 2 - 5 && y > MenuScreen.menuOffset && y < this.getHeight() - midlet.images.backButton.getHeight()) {
                lane = 1;
                if (frame < 1) {
                    frame = 5;
                } else {
                    frame--;
                }

            } else if (x > this.getWidth() / 2 + 5 && x < this.getWidth() && y > MenuScreen.menuOffset && y < this.getHeight() - midlet.images.backButton.getHeight()) {
                lane = 1;
                if (frame > 4) {
                    frame = 0;
                } else {
                    frame++;
                }
            }
        }
        repaint();
    }

    protected final void pointerReleased(int x, int y) {
        repaint();
    }

    /**
     * Shows the banner only when ads are enabled through Midlet.adStatus and the banner reports
     * ready; otherwise it does nothing.
     */
    private void showAdIfReady() {
        if (Midlet.adStatus) {
            if (midlet.vservAdBanner.ready) {
                midlet.vservAdBanner.show();
            }
        }
    }
}
