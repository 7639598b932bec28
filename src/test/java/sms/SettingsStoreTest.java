/*
 * Checks SettingsStore's key-value records in the "count" store, and which status replies to info
 * turn ads on.
 */
package sms;

import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsStoreTest {

    private static Midlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.launch(false);
    }

    @Test
    public void keepsOneRecordPerKey() throws Exception {
        // A key never set reads as an empty string.
        assertEquals("", SettingsStore.getValue("level"));
        SettingsStore.setValue("level", "3");
        SettingsStore.setValue("sound", "on");
        SettingsStore.setValue("level", "4");
        assertEquals("4", SettingsStore.getValue("level"));
        assertEquals("on", SettingsStore.getValue("sound"));
        RecordStore store = RecordStore.openRecordStore("count", false);
        // Two keys give two records, because setting level again replaced its record.
        assertEquals(2, store.getNumRecords());
        store.closeRecordStore();
    }

    @Test
    public void onlyATrueStatusTurnsAdsOn() {
        // A false status, a missing status field and a bare true each leave ads off and store no
        // flag.
        midlet.info("{\"status\":\"false\"}");
        midlet.info("{\"other\":\"true\"}");
        midlet.info("true");
        assertFalse(Midlet.adStatus);
        assertEquals("", SettingsStore.getValue("YOUR_APP_ID"));
    }
}
