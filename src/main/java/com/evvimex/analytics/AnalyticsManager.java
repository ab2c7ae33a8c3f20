/*
 * Collects analytics events in an in-memory queue and persists them to a per-context file. The add
 * methods, clearEvents and toJson lock on the manager. flushEvents reads the stored file, appends
 * the queued events after the stored ones, empties the queue and writes the merged set back.
 * loadEvents does the reverse: it deletes the file and appends its events to the queue. Named
 * timers and pending parameter maps are kept alongside, keyed by event key, and takeParams keeps a
 * key's parameters while that key's timer has a count above zero.
 */
package com.evvimex.analytics;

import android.content.Context;
import android.util.Log;

import com.evvimex.analytics.event.AppEvent;
import com.evvimex.analytics.event.CustomEvent;
import com.evvimex.analytics.event.ErrorReport;
import com.evvimex.analytics.event.EventQueue;
import com.evvimex.analytics.event.LogEvent;
import com.evvimex.analytics.event.SessionEvent;

import java.util.HashMap;

import org.json.JSONObject;

public class AnalyticsManager {

    private HashMap<String, SessionTimer> sessionTimers = new HashMap<String, SessionTimer>();
    private EventQueue eventQueue = new EventQueue();
    private HashMap<String, HashMap<String, String>> pendingParams = new HashMap<String, HashMap<String, String>>();
    /**
     * isQueueFull turns true only once the queue holds more than this many events, so the default
     * of 10 reports full at 11.
     */
    private int maxQueueSize = 10;

    public void setMaxQueueSize(int maxQueueSize) {
        this.maxQueueSize = maxQueueSize;
    }

    public int getQueueSize() {
        return eventQueue.size();
    }

    public boolean isQueueFull() {
        return eventQueue.size() > maxQueueSize;
    }

    public void startTimer(String key) {
        // A repeated start for the same key adds a time to the existing timer instead of replacing
        // it.
        if (sessionTimers.containsKey(key)) {
            sessionTimers.get(key).addTime(System.currentTimeMillis());
        } else {
            SessionTimer timer = new SessionTimer(key);
            timer.addTime(System.currentTimeMillis());
            sessionTimers.put(key, timer);
        }
    }

    public long getTimerValue(String key) {
        if (sessionTimers.containsKey(key)) {
            return sessionTimers.get(key).getTime();
        }
        // -1 marks a key that has no timer.
        return -1;
    }

    public void putParams(String key, HashMap<String, String> params) {
        // The first params stored for a key win, and later calls are ignored until takeParams
        // removes them.
        if (!pendingParams.containsKey(key)) {
            pendingParams.put(key, params);
        }
    }

    public HashMap<String, String> takeParams(String key) {
        // While the key's timer has a count above zero, the params are returned but left in place.
        // Otherwise they are removed, and an unknown key yields null.
        if (sessionTimers.containsKey(key) && sessionTimers.get(key).getCount() > 0) {
            return pendingParams.get(key);
        }
        return pendingParams.remove(key);
    }

    public synchronized void addLogEvent(String key, String segmentation, String sum, long dur, int count) {
        LogEvent e = new LogEvent(key, segmentation, sum, count, dur);
        eventQueue.add(e);
    }

    public synchronized void addCustomEvent(String key, String segmentation, HashMap<String, String> sum, long count) {
        eventQueue.add(key, new CustomEvent(segmentation, sum, count));
    }

    public synchronized void addErrorReport(ErrorReport errorReport) {
        eventQueue.add(errorReport);
    }

    public synchronized void addSessionEvent(SessionEvent e) {
        eventQueue.add(e);
    }

    public synchronized void addAppEvent(AppEvent e) {
        eventQueue.add(e);
    }

    public boolean hasPendingEvents() {
        return eventQueue.hasEvents();
    }

    public void flushEvents(Context context) {
        // An empty queue skips the file read and write entirely.
        if (getQueueSize() <= 0) {
            return;
        }

        String fileName = com.evvimex.common.CommonUtils.getEventFileName(context);
        JSONObject savedJson = EventStore.read(context, fileName);
        EventQueue savedEventQueue = new EventQueue();
        if (null != savedJson) {
            savedEventQueue.readJson(savedJson);
        }
        // Only the merge and the clear hold the lock, while the file I/O runs outside it. Events
        // added after the clear stay queued for the next flush.
        synchronized (this) {
            savedEventQueue.addAll(eventQueue);
            eventQueue.clear();
        }

        EventStore.write(context, savedEventQueue, fileName);
    }

    public void loadEvents(Context context) {
        String fileName = com.evvimex.common.CommonUtils.getEventFileName(context);
        JSONObject savedEvents = EventStore.read(context, fileName);
        // The loaded events now live in the queue; the next flush writes them back.
        context.deleteFile(fileName);

        // The file has already been deleted at this point, even when it held no events.
        if (savedEvents == null || savedEvents.length() == 0) {
            return;
        }

        EventQueue savedEventQueue = new EventQueue();
        savedEventQueue.readJson(savedEvents);
        synchronized (this) {
            eventQueue.addAll(savedEventQueue);
        }
    }

    public synchronized JSONObject toJson() {
        JSONObject json = null;

        try {
            json = new JSONObject();
            eventQueue.writeJson(json);
        } catch (Exception e) {
            Log.d("ruqxgt", "", e);
            // A failed serialization returns null rather than a partly filled object.
            json = null;
        }

        return json;
    }

    public synchronized void clearEvents() {
        eventQueue.clear();
    }
}
