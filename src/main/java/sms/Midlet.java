/*
 * Owns the application lifecycle and the ad handling. startApp loads the persisted ad flag and, if
 * it is not set, posts to a status server whose JSON reply can turn it on; it also requests a
 * start interstitial and creates the BACK command. constructorMainApp builds the images and both
 * screens, starts the ad refresh timer and attaches backCommand, so it depends on startApp having
 * run first. startMainApp shows the menu and requests banners, and later screen switches go
 * through showMenu and showGameScreen, which record ScreenNo for showMidBillboard and
 * resumeMainApp.
 */
package sms;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.BannerAdRequest;
import unnamed.InterstitialAd;
import unnamed.VservAdBanner;

public class Midlet extends MIDlet implements CommandListener {

    /* PLEASE REPLACE WITH YOUR APPLICATION-ID */
    public String BannerID = "YOUR_BANNER_ZONE_ID";
    public String WrapperID = "YOUR_WRAPPER_ZONE_ID";
    /**
     * Screen to restore after a mid interstitial, chosen by showMidBillboard.
     */
    public Displayable vservDisplayableMidWrapper;
    public VservAdBanner vservAdBanner;
    /**
     * Latest image banner, kept static so both screens' paint methods can draw it; while it is
     * null the ad bands are not drawn.
     */
    public static Image adImgV;
    public String strAdVser;
    /*End*/

    public static int ScreenNo = 0;
    private Timer adTimer;
    public MenuScreen menuScreen;
    public GameScreen gameScreen;
    GameImages images;
    public static boolean logic = true;
    public static final int ad1 = 1;
    public static final int ad2 = 2;
    public static int adStat = ad1;
    private Command backCommand;

    public static String property = "other";//asha or other

    /**
     * Gates every ad action on both screens; it becomes true once the store holds "1" or the
     * server replies with status true, and this class never resets it.
     */
    public static boolean adStatus = false;
    public static String status;

    private static String adStatusKey = "YOUR_APP_ID";

    public void startApp() {

        // SettingsStore.getValue returns null on a store error, and calling equals on the literal
        // keeps that from throwing.
        if ("1".equals(SettingsStore.getValue(adStatusKey))) {
            adStatus = true;
        }

        // If the ad is not become true so, it again check on server
        if (!adStatus) {
            try {
                // Network failures are printed and ignored, which leaves ads disabled for this
                // run.
                request(adStatusKey);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        /* CROSS BANNER INTERSTITIAL AD REQUEST */
        Hashtable paramsi = new Hashtable();
        paramsi.put("zoneId", WrapperID);
        paramsi.put("showAt", "start");
        paramsi.put("viewMandatory", "false");
        paramsi.put("proceedTime", "30");
        InterstitialAd interstitialAd = new InterstitialAd(this, paramsi);
        /* End*/

        backCommand = new Command("BACK",  Command.BACK, 1);

    }

    private String request(String appId) throws IOException {
        HttpConnection connection = null;
        String url = "http://ads-status.example/server/response.php";
        InputStream inputStream = null;
        OutputStream out = null;
        StringBuffer strBuffer;
        String result = null;
        try {
            connection = (HttpConnection) Connector.open(url);
            // The body is the form-encoded pair app_id=<appId>, sent by POST.
            connection.setRequestMethod(HttpConnection.POST);
            connection.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Confirguration/CLDC-1.0");
            connection.setRequestProperty("Accept_Language", "en-US");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            out = connection.openOutputStream();
            String parameters = "app_id=" + appId;
            out.write(parameters.getBytes());
            strBuffer = new StringBuffer();
            int ch;
            inputStream = connection.openDataInputStream();
            // Each byte becomes one char, so the body is read as single-byte characters with no
            // charset decoding.
            while ((ch = inputStream.read()) != -1) {
                strBuffer.append((char) ch);
            }
            result = strBuffer.toString();
            // The reply is parsed before the finally block closes the streams; the returned result
            // is discarded by startApp.
            info(result);
        } finally {
            // Each resource is closed only if it was opened; a failing close propagates as
            // IOException.
            if (inputStream != null) {
                inputStream.close();
            }
            if (out != null) {
                out.close();
            }
            if (connection != null) {
                connection.close();
            }
        }
        return result;
    }

    public void info(String json) {
        try {
            // Expects a JSON object with a string "status"; any other shape throws, and the
            // exception is swallowed, leaving adStatus as it was.
            JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
            status = (String) jsonObject.get("status");
            if (status.equalsIgnoreCase("true")) {
                adStatus = true;
                // Persisting "1" lets later launches skip the server request in startApp.
                SettingsStore.setValue(adStatusKey, "1");
            }
        } catch (Exception e) {
        }
    }

    /*
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    public void pauseApp() {
    }

    /*
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    /**
     * Method Name : quit() Usage : Invoked while quitting the application.
     */
    public void quit() {
        destroyApp(false);
        notifyDestroyed();
    }

    public void exitApp() {

        // With ads on, exit goes through an "end" interstitial instead of calling quit here; with
        // ads off it quits at once.
        if (adStatus) {
            /* CrossBanner Interstitial at Exit AD REQUEST */
            Hashtable paramsi = new Hashtable();
            paramsi.put("zoneId", WrapperID);
            paramsi.put("showAt", "end");
            paramsi.put("viewMandatory", "false");
            paramsi.put("proceedTime", "30");
            InterstitialAd interstitialAd = new InterstitialAd(this, paramsi);
            /* End */
        } else {
            quit();
        }

    }

    /* PLEASE DO NOT MODIFY ANY CODE IN THIS METHOD */
    public void vservAdReceived(Object vservAdBanner) {
        if (adStatus) {
            // Image content replaces adImgV and text content goes to strAdVser; ads that arrive
            // while adStatus is false are dropped.
            if (((VservAdBanner) vservAdBanner).getType().equals("image")) {
                adImgV = (Image) ((VservAdBanner) vservAdBanner).getContent();
            } else if (((VservAdBanner) vservAdBanner).getType().equals("text")) {
                strAdVser = (String) ((VservAdBanner) vservAdBanner).getContent();
            }
        }
    }

    public void vservAdFailed(Object vservAdBanner) {
        //This callback is for developer information only.
    }

    /**
     * Constructor MidletMain
     */
    public void constructorMainApp() {

        // Images come first because both screens read them when painting.
        images = new GameImages(this);
        menuScreen = new MenuScreen(this);
        gameScreen = new GameScreen(this);

        // Runs after both screens exist because the refresh task is given them.
        adsRefreshTimer();
        // backCommand is null unless startApp has already run.
        menuScreen.addCommand(backCommand);
        gameScreen.addCommand(backCommand);

        menuScreen.setCommandListener(this);
        gameScreen.setCommandListener(this);

    }

    public void commandAction(Command c, Displayable d) {
        // BACK is handled only when property is "asha", where the screens hide their drawn back
        // button.
        if (property.equalsIgnoreCase("asha")) {
            if (c == backCommand) {
                if (d == gameScreen) {
                    showMenu();
                }
                if (d == menuScreen) {
                    // Back on the menu list exits; from the intro or a page it returns to the list
                    // by forcing state 1.
                    if (menuScreen.state == 1) {
                       exitApp();
                    } else {
                        showMenu();
                        menuScreen.state = 1;
                    }
                }
            }
        }
    }

    /**
     * Ad refresh timer init here
     */
    public void adsRefreshTimer() {
        // The null check keeps a single timer; AdRefreshTask first runs after 10 ms and then every
        // 200 ms.
        if (adTimer == null) {
            adTimer = new Timer();
            adTimer.schedule(new AdRefreshTask(this, menuScreen, gameScreen), 10, 200);
        }
    }

    public void showGameScreen() {
        ScreenNo = 2;

        // Reset so every visit starts on the background with the cursor on lane 1 and frame 0.
        gameScreen.state = 0;
        gameScreen.lane = 1;
        gameScreen.frame = 0;
        // Start the game screen timer once
        if (gameScreen.timer == null) {
            gameScreen.timer = new Timer();
            // GameTimerTask starts after 50 ms and repeats every 50 ms, and is scheduled only on
            // the first visit.
            gameScreen.timer.schedule(new GameTimerTask(gameScreen), 50, 50);
        }
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    public void showMenu() {
        ScreenNo = 1;
        Display.getDisplay(this).setCurrent(menuScreen);

    }

    /**
     * Method Name : startMainApp() Usage : Invoked after
     * constructorMainApp()
     */
    public void startMainApp() {
        ScreenNo = 1;
        Display.getDisplay(this).setCurrent(menuScreen);

        /* Displaying Banner Ads at top and bottom*/
        /* Vserv Banner Ads REQUEST on Resume app*/
        Hashtable params = new Hashtable();
        params.put("appId", BannerID);
        BannerAdRequest bannerAdRequest = new BannerAdRequest(this, params);
        /* End */

        /* Requesting Vserv Advt  */
        VadRequest();
        /* End */

    }

    //Vserv billboard ads for Wrapper
    public void showMidBillboard() {
        // When ScreenNo is neither 1 nor 2, the previous choice, possibly null, is kept.
        if (ScreenNo == 1) {
            vservDisplayableMidWrapper = menuScreen;
        } else if (ScreenNo == 2) {
            vservDisplayableMidWrapper = gameScreen;
        }
        if (adStatus) {
            /* Calling Wrapper based on AD Stat */
            Hashtable paramsi = new Hashtable();
            paramsi.put("zoneId", WrapperID);
            paramsi.put("showAt", "mid");
            paramsi.put("viewMandatory", "false");
            paramsi.put("proceedTime", "15");
            InterstitialAd interstitialAd = new InterstitialAd(this, paramsi);
            /* End */
        }
    }

    //Vserv Banner Ads Request
    public void VadRequest() {
        // Replaces any earlier banner; both screens read this field in showAdIfReady.
        vservAdBanner = new VservAdBanner(this);
        vservAdBanner.load();
    }

    public void resumeMainApp() {
        // Restores whichever screen showMidBillboard last recorded.
        Display.getDisplay(this).setCurrent(vservDisplayableMidWrapper);
    }
}
