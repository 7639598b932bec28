/*
 * Stand-in for the ad SDK's full-screen interstitial: the ad network can't be had here. It shows a
 * blank full-screen placeholder for a moment in place of the ad, then hands control back to the
 * MIDlet by the showAt parameter. The SDK can't import the app's MIDlet class, so it calls the
 * MIDlet's methods by name.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class InterstitialAd {

    private static final long SHOW_MILLIS = 1000;

    public InterstitialAd(final MIDlet midlet, Hashtable params) {
        final String showAt = (String) params.get("showAt");
        Canvas placeholder = new Canvas() {
            protected void paint(Graphics g) {
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, getWidth(), getHeight());
            }
        };
        placeholder.setFullScreenMode(true);
        Display.getDisplay(midlet).setCurrent(placeholder);
        System.out.println("InterstitialAd stand-in: " + showAt + " ad in zone " + params.get("zoneId"));
        new Thread() {
            public void run() {
                try {
                    Thread.sleep(SHOW_MILLIS);
                } catch (InterruptedException e) {
                }
                if ("start".equals(showAt)) {
                    call(midlet, "constructorMainApp");
                    call(midlet, "startMainApp");
                } else if ("mid".equals(showAt)) {
                    call(midlet, "resumeMainApp");
                } else if ("end".equals(showAt)) {
                    midlet.notifyDestroyed();
                }
            }
        }.start();
    }

    private static void call(MIDlet midlet, String method) {
        try {
            midlet.getClass().getMethod(method).invoke(midlet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
