/*
 * Installs itself as the process-wide uncaught exception handler. It hands each uncaught
 * throwable, with the application context, to a CrashReporter, then passes it on to the handler
 * that was installed before. install must run, and setReporter must supply a reporter, before any
 * crash arrives.
 */
package com.evvimex.analytics;

import android.content.Context;

import com.evvimex.common.Log;

class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {

    private Context appContext;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashReporter reporter;

    public UncaughtExceptionReporter() {
    }

    public void install(Context context) {
        // Skipping when already installed stops defaultHandler from pointing back at this handler
        // and calling itself in a loop.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            appContext = context.getApplicationContext();
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setReporter(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        reportException(throwable);
        if (null != defaultHandler) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void reportException(Throwable throwable) {
        if (null == throwable) {
            Log.e("ruqxgt", "Exception is null in handleException");
            return;
        }

        reporter.handleException(appContext, throwable);
    }
}
