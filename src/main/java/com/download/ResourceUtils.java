package com.download;

import android.content.Context;

/**
 * Looks up the app's resource ids by name; 0 when there is none.
 */
public final class ResourceUtils {
	private static int find(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int findResourceId1(Context context, String name) {
		return find(context, name, "layout");
	}

	public static int findResourceId5(Context context, String name) {
		return find(context, name, "id");
	}

	public static int findResourceId6(Context context, String name) {
		return find(context, name, "drawable");
	}

	public static int findResourceId7(Context context, String name) {
		return find(context, name, "style");
	}
}
