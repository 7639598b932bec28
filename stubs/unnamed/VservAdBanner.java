/*
 * Stand-in for the ad SDK's banner: the ad network can't be had here. load() delivers one image ad,
 * a blank placeholder as wide as the screen and 50 px high, to the MIDlet's vservAdReceived.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class VservAdBanner {

    public boolean ready = false;
    private MIDlet midlet;
    private Image content;

    public VservAdBanner(MIDlet midlet) {
        this.midlet = midlet;
    }

    public void load() {
        content = Image.createImage(Display.getDisplay(midlet).getCurrent().getWidth(), 50);
        ready = true;
        try {
            midlet.getClass().getMethod("vservAdReceived", Object.class).invoke(midlet, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getType() {
        return "image";
    }

    public Object getContent() {
        return content;
    }

    public void show() {
        System.out.println("VservAdBanner stand-in: the banner ad opens");
    }
}
