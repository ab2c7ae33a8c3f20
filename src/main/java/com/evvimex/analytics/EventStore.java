/*
 * Saves an EventQueue as one JSON object in a private file and reads that object back. write
 * replaces the whole file each time, and read returns the raw JSON for the caller to load with
 * EventQueue.readJson. Errors are logged and swallowed, so neither method throws.
 */
package com.evvimex.analytics;

import android.content.Context;

import com.evvimex.analytics.event.EventQueue;
import com.evvimex.common.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * Keeps the queued events as JSON in a file of the app's private files.
 */
class EventStore {

    /**
     * The saved JSON, or null when there is no file or it cannot be read.
     */
    static JSONObject read(Context context, String fileName) {
        try {
            FileInputStream in = context.openFileInput(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The bytes are gathered before decoding, so a UTF-8 character split across two
                // 4096-byte reads is still decoded whole.
                return new JSONObject(out.toString("UTF-8"));
            } finally {
                in.close();
            }
        } catch (FileNotFoundException e) {
            // A missing file means nothing was saved yet, so null is returned without a log line.
            return null;
        } catch (Exception e) {
            Log.e("ruqxgt", "Cannot read " + fileName + ": " + e);
            return null;
        }
    }

    static void write(Context context, EventQueue eventQueue, String fileName) {
        try {
            JSONObject json = new JSONObject();
            eventQueue.writeJson(json);
            FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                out.write(json.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.e("ruqxgt", "Cannot write " + fileName + ": " + e);
        }
    }
}
