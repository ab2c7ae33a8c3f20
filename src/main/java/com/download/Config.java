package com.download;

/**
 * isSkipDownload switches on the loader's console messages.
 */
public final class Config {
	public static boolean isSkipDownload = false;
}
