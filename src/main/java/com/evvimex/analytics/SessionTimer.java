package com.evvimex.analytics;

import java.util.ArrayList;

/**
 * The open start times of one timer key; a key can be started again before an earlier start ends.
 */
public class SessionTimer {

    private String key;
    private ArrayList<Long> startTimes = new ArrayList<Long>();

    public SessionTimer(String key) {
        this.key = key;
    }

    public void addTime(long time) {
        startTimes.add(time);
    }

    /**
     * Ends the latest open start and returns its elapsed milliseconds, or -1 when none is open.
     */
    public long getTime() {
        if (startTimes.isEmpty()) {
            return -1;
        }
        return System.currentTimeMillis() - startTimes.remove(startTimes.size() - 1);
    }

    public int getCount() {
        return startTimes.size();
    }
}
