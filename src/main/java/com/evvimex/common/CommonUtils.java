package com.evvimex.common;

import android.content.Context;

public class CommonUtils {

    /**
     * The name of the app's event file in its private files.
     */
    public static String getEventFileName(Context context) {
        return "events_" + context.getPackageName();
    }
}
