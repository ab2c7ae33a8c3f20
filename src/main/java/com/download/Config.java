package com.download;

/**
 * isDebug switches on the loader's console messages.
 */
public final class Config {
	public static boolean isDebug = false;
}
