package com.evvimex.analytics;

import android.content.Context;

/**
 * Receives uncaught exceptions from UncaughtExceptionReporter, before the previous handler does.
 */
public interface CrashReporter {

    void handleException(Context context, Throwable throwable);
}
