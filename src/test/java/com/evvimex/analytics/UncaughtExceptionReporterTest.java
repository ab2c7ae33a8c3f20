package com.evvimex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import java.util.ArrayList;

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
    public void uncaughtExceptionGoesToReporterThenToPreviousHandlerOnce() throws Exception {
        final ArrayList<String> calls = new ArrayList<String>();
        final ArrayList<Object> seen = new ArrayList<Object>();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                calls.add("previous");
                seen.add(throwable);
            }
        });

        Context context = RuntimeEnvironment.getApplication();
        UncaughtExceptionReporter handler = new UncaughtExceptionReporter();
        handler.setReporter(new CrashReporter() {
            @Override
            public void handleException(Context appContext, Throwable throwable) {
                calls.add("reporter");
                seen.add(appContext);
                seen.add(throwable);
            }
        });
        handler.install(context);
        handler.install(context);
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());

        final RuntimeException crash = new RuntimeException("crash");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                throw crash;
            }
        });
        thread.start();
        thread.join();

        assertEquals("[reporter, previous]", calls.toString());
        assertSame(context.getApplicationContext(), seen.get(0));
        assertSame(crash, seen.get(1));
        assertSame(crash, seen.get(2));
    }
}
