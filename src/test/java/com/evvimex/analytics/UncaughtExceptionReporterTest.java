/*
 * Checks UncaughtExceptionReporter installed as the default handler. A crash on another thread
 * must be saved as an error event in the events file before the previous handler sees it. The next
 * AnalyticsManager load must then find that event. The default handler is captured when the test
 * object is built and put back after each test.
 */
package com.evvimex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evvimex.common.CommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UncaughtExceptionReporterTest {

    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void uncaughtExceptionIsSavedAsAnErrorReportThenGoesToPreviousHandlerOnce() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final ArrayList<Object> seen = new ArrayList<Object>();
        // Set before install, so the reporter takes this as the handler it passes crashes on to.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // What the events file holds when the previous handler gets the crash.
                seen.add(EventStore.read(context, CommonUtils.getEventFileName(context)));
                seen.add(throwable);
            }
        });

        UncaughtExceptionReporter handler = new UncaughtExceptionReporter();
        handler.setReporter(new CrashReporter(new AnalyticsManager()));
        // A second install must not chain the reporter to itself. The seen list below ends with
        // exactly two entries, which is one call of the previous handler.
        handler.install(context);
        handler.install(context);
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        final RuntimeException crash = new RuntimeException("crash on the worker");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw crash;
            }
        });
        // The throw ends the worker, so the default handler runs on that thread; join waits until
        // it has finished.
        thread.start();
        thread.join();

        assertEquals(2, seen.size());
        assertSame(crash, seen.get(1));
        // The saved JSON has an "error" array whose first entry holds the exception text and a
        // positive time.
        JSONObject error = ((JSONObject) seen.get(0)).getJSONArray("error").getJSONObject(0);
        assertTrue(error.getString("error").contains("RuntimeException: crash on the worker"));
        assertTrue(error.getLong("time") > 0);

        // The next start finds the crash among the saved events.
        AnalyticsManager next = new AnalyticsManager();
        next.loadEvents(context);
        // The file holds just the crash, one event.
        assertEquals(1, next.getQueueSize());
    }
}
