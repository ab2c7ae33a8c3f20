/*
 * Platform and SDK labels; DeviceInfo.buildDeviceInfo sends SDK_TYPE and OS.
 */
package com.evvimex.fb.model;

public class Constants {
    public static final String SDK_TYPE = "Android";
    public static final String SDK_VERSION = "4.3.1.20130620";
    public final static String OS = "Android";
}
