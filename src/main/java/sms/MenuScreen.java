/*
 * Runs the menu canvas as a four-state machine: 0 is the intro image, 1 the menu with a
 * highlighted row, and 2 and 3 are two full-image pages with a back button. Keys move selectedItem
 * through 0..5, where 0 and 5 are the top and bottom ad bands and 1..4 are menu rows. Select or a
 * tap then either opens the game through Midlet, switches to a page, exits, or shows the ad
 * banner. The static menuOffset set here is the ad band height, which GameScreen also reads for
 * drawing and hit testing.
 */
package sms;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Canvas {

    private Midlet midlet;
    public int state = 0;
    /**
     * Height of each ad band in pixels; because it is static, the value set by the most recent
     * constructor applies to both screens.
     */
    public static int menuOffset = 50;
    /**
     * Number of real menu rows; down wraps only once selectedItem exceeds it, which gives the
     * extra value 5 for the bottom band.
     */
    private int menuItemCount = 4;
    /**
     * Overwritten to 1 in the constructor, so the first menu row starts highlighted.
     */
    private int selectedItem = 0;

    public MenuScreen(Midlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        state = 0;
        selectedItem = 1;
        // Screens at least 320 pixels tall get 50-pixel bands, and shorter ones get 35.
        if (this.getHeight() >= 320) {
            menuOffset = 50;
        } else {
            menuOffset = 35;
        }
    }

    protected final void paint(Graphics g) {
        if (state == 0) {
            g.drawImage(midlet.images.introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (state == 1) {
            g.drawImage(midlet.images.menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            // The highlight for row n is drawn at menuOffset + (n-1) × item height; with an offset
            // of 50 and 40-pixel items, row 3 sits at y 130. Values 0 and 5 draw no highlight.
            if (selectedItem == 1) {
                g.drawImage(midlet.images.menuItemImage, 0, menuOffset, Graphics.TOP | Graphics.LEFT);
            } else if (selectedItem == 2) {
                g.drawImage(midlet.images.menuItemImage, 0, menuOffset + midlet.images.menuItemImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            } else if (selectedItem == 3) {
                g.drawImage(midlet.images.menuItemImage, 0, menuOffset + 2 * midlet.images.menuItemImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            } else if (selectedItem == 4) {
                g.drawImage(midlet.images.menuItemImage, 0, menuOffset + 3 * midlet.images.menuItemImage.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            drawAd(g);
        } else if (state == 2) {
            g.drawImage(midlet.images.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            drawAd(g);
            drawFooter(g);
        } else if (state == 3) {
            g.drawImage(midlet.images.secondaryImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            drawAd(g);
            drawFooter(g);
        }
        // This self-repaint keeps the canvas redrawing, so keyPressed can end without calling
        // repaint.
        repaint();
    }

    private void drawFooter(Graphics g) {
        if (!Midlet.property.equalsIgnoreCase("asha")) {
            g.drawImage(midlet.images.backButton, this.getWidth(), this.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
        }

    }

    private void drawAd(Graphics g) {
        if (Midlet.adImgV != null) {
            // The top copy always ends at y 50 whatever menuOffset is, while the bottom copy
            // starts menuOffset above the bottom edge.
            g.drawImage(Midlet.adImgV, 0, 50, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(Midlet.adImgV, 0, this.getHeight() - menuOffset, Graphics.TOP | Graphics.LEFT);
        }
    }

    // Raw key codes: -5 select, -2 down, -1 up, -7 right soft key
    protected final void keyPressed(int keycode) {

        switch (keycode) {
            case -5:
                // Select on the intro shows the banner and opens the menu.
                if (state == 0) {
                    showAdIfReady();
                    state = 1;
                } else if (state == 1) {
                    if (selectedItem == 0) {
                        showAdIfReady();
                    } else if (selectedItem == 1) {
                        // Row 1 hands over to the game screen while state stays 1, so a later
                        // showMenu lands back on the menu list.
                        midlet.showGameScreen();
                    } else if (selectedItem == 2) {
                        state = 2;
                    } else if (selectedItem == 3) {
                        state = 3;
                    } else if (selectedItem == 4) {
                        midlet.exitApp();
                    } else if (selectedItem == 5) {
                        showAdIfReady();
                    }
                } else if (state == 2) {
                    // On either page, select only shows the banner; leaving a page takes the right
                    // soft key or a tap on the back button.
                    showAdIfReady();
                } else if (state == 3) {
                    showAdIfReady();
                }
                break;
            case -2:
                if (state == 1) {
                    // Down runs 1..5 then wraps to 0, the top ad band.
                    if (selectedItem > menuItemCount) {
                        selectedItem = 0;
                    } else {
                        selectedItem++;
                    }
                }
                break;
            case -1:
                if (state == 1) {
                    // Up wraps 0 → 5, so the cursor cycles through all six positions.
                    if (selectedItem < 1) {
                        selectedItem = 5;
                    } else {
                        selectedItem--;
                    }
                }
                break;
            case -7:
                // The right soft key only leaves a page; in states 0 and 1 it does nothing.
                if (state == 2) {
                    state = 1;
                } else if (state == 3) {
                    state = 1;
                }
                break;
        }
    }

    private void showAdIfReady() {
        if (Midlet.adStatus) {
            if (midlet.vservAdBanner.ready) {
                midlet.vservAdBanner.show();
            }
        }
    }

    protected final void keyReleased(int keyCode) {
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        // Taps act on release; a press only repaints.
        repaint();
    }

    protected final void pointerReleased(int x, int y) {

        if (state == 0) {
            showAdIfReady();
            state = 1;
        } else if (state == 1) {
            // x must be strictly inside the screen, so taps in column 0 are ignored.
            if (x > 0 && x < this.getWidth()) {
                // Bands take priority over rows. Bounds are strict, so with an offset of 50 and
                // 40-pixel items, y values 50, 90, 130 and 170 fall between zones and do nothing,
                // while y 100 selects row 2.
                if (y < menuOffset) {
                    selectedItem = 0;
                    showAdIfReady();
                } else if (y > this.getHeight() - menuOffset) {
                    selectedItem = 5;
                    showAdIfReady();
                } else if (y > menuOffset && y < menuOffset + midlet.images.menuItemImage.getHeight()) {
                    selectedItem = 1;
                    midlet.showGameScreen();
                } else if (y > menuOffset + midlet.images.menuItemImage.getHeight() && y < menuOffset + 2 * midlet.images.menuItemImage.getHeight()) {
                    state = 2;
                    selectedItem = 2;
                } else if (y > menuOffset + 2 * midlet.images.menuItemImage.getHeight() && y < menuOffset + 3 * midlet.images.menuItemImage.getHeight()) {
                    state = 3;
                    selectedItem = 3;
                } else if (y > menuOffset + 3 * midlet.images.menuItemImage.getHeight() && y < menuOffset + 4 * midlet.images.menuItemImage.getHeight()) {
                    selectedItem = 4;
                    midlet.exitApp();
                }
            }
        } else if (state == 2) {
            // On both pages, only a tap inside the back-button-sized corner at the bottom right
            // returns to the menu.
            if (x > this.getWidth() - midlet.images.backButton.getWidth() && y > this.getHeight() - midlet.images.backButton.getHeight()) {
                state = 1;
            }
        } else if (state == 3) {
            if (x > this.getWidth() - midlet.images.backButton.getWidth() && y > this.getHeight() - midlet.images.backButton.getHeight()) {
                state = 1;
            }
        }



        repaint();
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so the screen is up to date when this
     * returns.
     */
    final void refresh() {
        repaint();
        serviceRepaints();
    }
}
