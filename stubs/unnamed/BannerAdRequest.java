/*
 * Stand-in for the ad SDK's banner request: the ad network can't be had here. It only notes the
 * request; banners arrive through VservAdBanner.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class BannerAdRequest {

    public BannerAdRequest(MIDlet midlet, Hashtable params) {
        System.out.println("BannerAdRequest stand-in: banners for app " + params.get("appId"));
    }
}
