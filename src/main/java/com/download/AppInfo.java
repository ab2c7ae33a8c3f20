package com.download;

/**
 * The client information read by AppHelper.parseVersionInfo.
 */
final class AppInfo {
	int version;
}
