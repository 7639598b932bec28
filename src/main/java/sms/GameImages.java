/*
 * Loads fourteen PNGs from the suite's root into public Image fields when the object is built.
 * Every load sits in one try, so an IOException on any file skips all later loads. The constructor
 * still returns, with those fields left null.
 */
package sms;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The images drawn by the menu and game canvases, loaded once from the suite's PNGs.
 */
public final class GameImages {

    public Image introImage;
    public Image menuImage;
    public Image menuItemImage;
    public Image backgroundImage;
    public Image secondaryImage;
    public Image backButton;
    public Image frame0;
    public Image frame1;
    public Image frame2;
    public Image frame3;
    public Image frame4;
    public Image frame5;
    public Image leftArrow;
    public Image rightArrow;

    public GameImages(Midlet midlet) {
        try {
            introImage = Image.createImage("/intro.png");
            menuImage = Image.createImage("/menu.png");
            menuItemImage = Image.createImage("/menu_item.png");
            backgroundImage = Image.createImage("/background.png");
            secondaryImage = Image.createImage("/secondary.png");
            backButton = Image.createImage("/back.png");
            // These are six numbered frames, loaded in order; GameTest's frame counter runs over
            // the same six values, 0 to 5.
            frame0 = Image.createImage("/frame0.png");
            frame1 = Image.createImage("/frame1.png");
            frame2 = Image.createImage("/frame2.png");
            frame3 = Image.createImage("/frame3.png");
            frame4 = Image.createImage("/frame4.png");
            frame5 = Image.createImage("/frame5.png");
            leftArrow = Image.createImage("/left_arrow.png");
            rightArrow = Image.createImage("/right_arrow.png");
        } catch (IOException ex) {
            // The failure is only printed, and the caller gets no sign that some images are
            // missing.
            ex.printStackTrace();
        }
    }
}
