package sms;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts the MIDlet in the headless emulator and drives it through the emulator's own
 * event queue, as the phone's keys and screen do.
 */
final class Phone {

    /**
     * Negative device key codes for the navigation and soft keys, as the emulator sends them.
     */
    static final int SELECT = -5, DOWN = -2, UP = -1, RIGHT = -4, LEFT = -6, RIGHT_SOFT = -7;

    /** Starts the suite the way the emulator does; the status check goes to the given proxy port. */
    static Midlet launch(int statusPort) {
        // Proxy settings are JVM-wide, so every HTTP request the suite makes goes to this port,
        // not only the status check.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(statusPort));
        Headless.main(new String[] {"--usesystemclassloader", "sms.Midlet"});
        final Midlet midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
        // Until the menu is current and the banner is ready, these fields may still be null, so
        // the caller gets the MIDlet only after this.
        waitFor(() -> midlet.menuScreen != null && current() == midlet.menuScreen
                && midlet.vservAdBanner != null && midlet.vservAdBanner.ready);
        return midlet;
    }

    /** Starts the suite with ads on or off, no status server answering. */
    static Midlet launch(boolean adsOn) throws IOException {
        // adStatus is static, so the value stays for later launches in the same JVM unless reset.
        Midlet.adStatus = adsOn;
        return launch(closedPort());
    }

    static int closedPort() throws IOException {
        // The socket closes on return, leaving a free port where nothing listens until a caller
        // binds it, as StatusTest does.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void key(int... codes) {
        DisplayAccess display = display();
        for (int code : codes) {
            display.keyPressed(code);
            display.keyReleased(code);
        }
        settle(display);
    }

    static void tap(int x, int y) {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        settle(display);
    }

    /** Presses the soft key that the current screen's BACK command sits on. */
    static void back() {
        DisplayAccess display = display();
        // The first command of the current UI is taken to be BACK; a screen that lists another
        // command first has that one pressed instead.
        Command back = ((CommandUI) display.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
        display.commandAction(back, display.getCurrent());
        settle(display);
    }

    /**
     * Waits until the events queued so far have been handled, and then those that they queued
     * (a new current screen is shown through the queue too), or until the app has ended.
     */
    static void settle(DisplayAccess display) {
        for (int round = 0; round < 2; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            // callSerially runs after the events already queued, so an open latch means they were
            // handled; if the app has ended, the latch may never open.
            display.getDisplay().callSerially(done::countDown);
            waitFor(() -> done.getCount() == 0 || MIDletBridge.getMIDletAccess() == null);
        }
    }

    /** Taps the middle of menu item 1..4. */
    static void tapItem(Midlet midlet, int item) {
        int height = midlet.images.menuItemImage.getHeight();
        // Items stack down from menuOffset, one menuItemImage high each; with a height of 40, item
        // 2 is tapped at menuOffset + 60.
        tap(10, MenuScreen.menuOffset + (item - 1) * height + height / 2);
    }

    /** Taps the back button in the bottom-right corner. */
    static void tapBack() {
        // 5 px in from the corner, on the back button.
        tap(current().getWidth() - 5, current().getHeight() - 5);
    }

    static void waitFor(BooleanSupplier condition) {
        // Ten-second limit, checked every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
