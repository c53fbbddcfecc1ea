/*
 * Stand-in for the ad SDK's settings store (the ad service is not rebuilt here): key/value pairs
 * kept in a RecordStore, so a value set in one run is read in the next.
 */
package com.sm.adslib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Configuration {

    private static final String STORE = "adslib-config";

    /** The value stored under key, or "" when it was never set. */
    public static String Get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                int id = find(store, key);
                if (id > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                    in.readUTF();
                    return in.readUTF();
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void Set(String key, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            out.writeUTF(value);
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            try {
                int id = find(store, key);
                if (id > 0) {
                    store.setRecord(id, record, 0, record.length);
                } else {
                    store.addRecord(record, 0, record.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int find(RecordStore store, String key) throws Exception {
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                if (in.readUTF().equals(key)) {
                    return id;
                }
            }
        } finally {
            records.destroy();
        }
        return 0;
    }
}
