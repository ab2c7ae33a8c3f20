/*
 * Turns resource names into ids by asking the app's Resources for the name under one of four fixed
 * types.
 */
package com.download;

import android.content.Context;

/**
 * Looks up the app's resource ids by name; 0 when there is none.
 */
public final class ResourceUtils {
	/**
	 * getIdentifier is given this app's package name, so it searches only this app's resources.
	 */
	private static int find(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int findLayoutId(Context context, String name) {
		return find(context, name, "layout");
	}

	public static int findId(Context context, String name) {
		return find(context, name, "id");
	}

	public static int findDrawableId(Context context, String name) {
		return find(context, name, "drawable");
	}

	public static int findStyleId(Context context, String name) {
		return find(context, name, "style");
	}
}
