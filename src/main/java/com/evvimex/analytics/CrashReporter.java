package com.evvimex.analytics;

import android.content.Context;

import com.evvimex.analytics.event.ErrorReport;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Receives uncaught exceptions from UncaughtExceptionReporter, before the previous handler does,
 * and saves each as an ErrorReport in the events file, where the next loadEvents finds it.
 */
public class CrashReporter {

    private AnalyticsManager manager;

    public CrashReporter(AnalyticsManager manager) {
        this.manager = manager;
    }

    public void handleException(Context context, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        manager.addErrorReport(new ErrorReport(trace.toString(), System.currentTimeMillis()));
        manager.flushEvents(context);
    }
}
