/*
 * Checks AnalyticsManager's in-memory queue, its timers and its saved event file. Events of every
 * kind are added and counted, custom events are grouped by key in toJson, and the queue-full check
 * is tried at its limit. Timer starts and their params are traced through reads and takes.
 * flushEvents and loadEvents run against the Robolectric application context to show two things:
 * flushes merge into one file, and loading takes events out of it.
 */
package com.evvimex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evvimex.analytics.event.AppEvent;
import com.evvimex.analytics.event.ErrorReport;
import com.evvimex.analytics.event.SessionEvent;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    /**
     * Builds a one-entry map for custom-event and timer params.
     */
    private static HashMap<String, String> map(String k, String v) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put(k, v);
        return m;
    }

    @Test
    public void queuesEventsOfEveryKindAndGroupsCustomEventsByKey() throws Exception {
        AnalyticsManager manager = new AnalyticsManager();
        assertFalse(manager.hasPendingEvents());

        // As read back from the JSON below, this log event carries a duration of 250 and a count
        // of 2.
        manager.addLogEvent("open", "home", "1", 250L, 2);
        // Two custom events under the same key "buy" end up in one array, in the order they were
        // added.
        manager.addCustomEvent("buy", "shop", map("price", "3"), 1);
        manager.addCustomEvent("buy", "shop", map("price", "4"), 2);
        manager.addErrorReport(new ErrorReport("boom", 1000L));
        manager.addSessionEvent(new SessionEvent("s1", 2000L, 30L));
        manager.addAppEvent(new AppEvent("launch", 3000L));

        // Each add counts once, including both events under one key: 1 log + 2 custom + 1 error +
        // 1 session + 1 app = 6.
        assertEquals(6, manager.getQueueSize());
        assertTrue(manager.hasPendingEvents());
        JSONObject json = manager.toJson();
        assertEquals(2, json.getJSONObject("custom").getJSONArray("buy").length());
        // Custom params come back under "sum" in each array entry; entry 1 is the second event,
        // with price 4.
        assertEquals("4", json.getJSONObject("custom").getJSONArray("buy").getJSONObject(1)
                .getJSONObject("sum").getString("price"));
        assertEquals(250L, json.getJSONArray("log").getJSONObject(0).getLong("dur"));
        assertEquals(2, json.getJSONArray("log").getJSONObject(0).getInt("count"));

        manager.clearEvents();
        assertEquals(0, manager.getQueueSize());
        assertFalse(manager.hasPendingEvents());
    }

    @Test
    public void queueIsFullOnlyPastTheMaximum() {
        AnalyticsManager manager = new AnalyticsManager();
        // With a maximum of 2, two events leave the queue not full and a third fills it, so full
        // means more than the maximum.
        manager.setMaxQueueSize(2);
        manager.addLogEvent("a", null, null, 0L, 1);
        manager.addCustomEvent("b", null, null, 1);
        assertFalse(manager.isQueueFull());
        manager.addLogEvent("c", null, null, 0L, 1);
        assertTrue(manager.isQueueFull());
    }

    @Test
    public void timersCountOpenStartsAndParamsAreKeptWhileATimerIsOpen() throws Exception {
        AnalyticsManager manager = new AnalyticsManager();
        // A key with no timer reads -1.
        assertEquals(-1, manager.getTimerValue("page"));

        HashMap<String, String> first = map("from", "menu");
        // The timer for "page" is started twice. Per the asserts below, params survive two takes
        // after the first timer read and are removed by the second take after the second read.
        manager.startTimer("page");
        manager.startTimer("page");
        manager.putParams("page", first);
        // A second putParams for a key that already has params keeps the first map.
        manager.putParams("page", map("from", "other"));
        Thread.sleep(20);

        // Elapsed time, in ms, is at least the 20 ms slept.
        assertTrue(manager.getTimerValue("page") >= 20);
        assertSame(first, manager.takeParams("page"));
        assertSame(first, manager.takeParams("page"));

        assertTrue(manager.getTimerValue("page") >= 20);
        assertSame(first, manager.takeParams("page"));
        assertNull(manager.takeParams("page"));

        // Params for a key that never had a timer are removed on the first take.
        manager.putParams("other", first);
        assertSame(first, manager.takeParams("other"));
        assertNull(manager.takeParams("other"));
    }

    @Test
    public void flushMergesIntoTheEventFileAndLoadTakesEventsOutOfIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AnalyticsManager manager = new AnalyticsManager();
        manager.addLogEvent("open", "home", "1", 250L, 2);
        manager.addLogEvent("close", null, "5", 10L, 1);
        manager.addCustomEvent("buy", "shop", map("price", "3"), 4);
        // The flush writes the queued events to the event file and empties the queue.
        manager.flushEvents(context);
        assertEquals(0, manager.getQueueSize());

        manager.addErrorReport(new ErrorReport("boom", 1000L));
        manager.addSessionEvent(new SessionEvent("s1", 2000L, 30L));
        manager.addAppEvent(new AppEvent("launch", 3000L));
        // A custom event whose only param value is null also has to survive the trip through the
        // file.
        manager.addCustomEvent("buy", "shop", map("missing", null), 1);
        // This second flush merges with what the file already holds rather than replacing it,
        // since the load below finds all seven.
        manager.flushEvents(context);
        assertFalse(manager.hasPendingEvents());

        // The same seven events are added here in one go. The JSON text of the two managers must
        // match, so the events from both flushes come back grouped by kind as if they had been
        // added together.
        AnalyticsManager expected = new AnalyticsManager();
        expected.addLogEvent("open", "home", "1", 250L, 2);
        expected.addLogEvent("close", null, "5", 10L, 1);
        expected.addCustomEvent("buy", "shop", map("price", "3"), 4);
        expected.addCustomEvent("buy", "shop", map("missing", null), 1);
        expected.addErrorReport(new ErrorReport("boom", 1000L));
        expected.addSessionEvent(new SessionEvent("s1", 2000L, 30L));
        expected.addAppEvent(new AppEvent("launch", 3000L));

        AnalyticsManager loaded = new AnalyticsManager();
        loaded.loadEvents(context);
        // 3 events from the first flush + 4 from the second = 7.
        assertEquals(7, loaded.getQueueSize());
        assertEquals(expected.toJson().toString(), loaded.toJson().toString());

        // Loaded events leave the file, so the next flush does not write them twice.
        loaded.addAppEvent(new AppEvent("exit", 4000L));
        loaded.flushEvents(context);
        AnalyticsManager next = new AnalyticsManager();
        next.loadEvents(context);
        // 8 = 7 loaded + 1 added; if loading had left them in the file, the merged file would hold
        // 15.
        assertEquals(8, next.getQueueSize());
    }
}
