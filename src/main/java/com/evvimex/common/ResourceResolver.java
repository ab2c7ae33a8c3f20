/*
 * Keeps one process-wide instance built from the application context and looks up resource ids by
 * type and name in the app's own package through Resources.getIdentifier.
 */
package com.evvimex.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * Finds the app's resource ids by name, so library code needs no R class. An unknown name gives 0.
 */
public class ResourceResolver {
    private static ResourceResolver instance;

    private final Resources resources;
    private final String packageName;

    private ResourceResolver(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    /**
     * Synchronized so that two first callers build only one instance; later calls ignore their
     * context, and only the application context's resources and package name are kept.
     */
    public static synchronized ResourceResolver getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceResolver(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Each getter passes its fixed type, so getLayout("main") looks up layout/main in packageName.
     */
    public int getAnim(String name) {
        return resources.getIdentifier(name, "anim", packageName);
    }

    public int getDrawable(String name) {
        return resources.getIdentifier(name, "drawable", packageName);
    }

    public int getId(String name) {
        return resources.getIdentifier(name, "id", packageName);
    }

    public int getLayout(String name) {
        return resources.getIdentifier(name, "layout", packageName);
    }

    public int getString(String name) {
        return resources.getIdentifier(name, "string", packageName);
    }
}
