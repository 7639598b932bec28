/*
 * Persists string settings as records of the form "#key#value" in one record store, which is
 * opened and closed around each call. getValue scans every record for the key. setValue rewrites
 * each matching record, and when none match it adds a new one through appendRecord.
 */
package sms;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {

    private static String storeName = "count";
    private static RecordStore store;

    public static String getValue(String key) {
        String result = "";
        try {
            //open
            store = RecordStore.openRecordStore(storeName, true);
            // Record IDs are read as 1..n; a missing ID makes getRecord throw, which lands in the
            // catch and yields null. When several records match, the last one wins.
            for (int i = 1; i <= store.getNumRecords(); i++) {
                // The closing # prevents prefix clashes: key "a" matches "#a#1" but not "#ab#1".
                String name = "#" + key + "#";
                String data = new String(store.getRecord(i));
                if (data.startsWith(name)) {
                    result = data.substring(name.length());
                }
            }
            store.closeRecordStore();
            // An empty string means the key is absent, while null means a store error.
            return result;
        } catch (RecordStoreException ex) {
        }
        return null;
    }

    public static String setValue(String key, String value) {
        String result = "";
        try {
            store = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= store.getNumRecords(); i++) {
                String name = "#" + key + "#";
                String data = new String(store.getRecord(i));

                if (data.startsWith(name)) {
                    // Rewrites every record holding the key, keeping the number of records
                    // unchanged.
                    result = "#" + key + "#" + value;
                    store.setRecord(i, result.getBytes(), 0, result.getBytes().length);
                }
            }
            // Close record store
            store.closeRecordStore();

            // The reference comparison works because result keeps the "" literal unless a match
            // reassigns it to a newly built string.
            if (result == "") {
                return appendRecord(key, value);
            }

            // Returns an empty string on success, otherwise the exception message.
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }

    /**
     * This method appends a new record in the store.
     */
    private static String appendRecord(String key, String value) {
        try {
            store = RecordStore.openRecordStore(storeName, true);
            String data = "#" + key + "#" + value;
            store.addRecord(data.getBytes(), 0, data.getBytes().length);
            // Close record store
            store.closeRecordStore();
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }
}
