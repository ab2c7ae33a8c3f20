package com.evvimex.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Values about the device and the app. The appkey and channel come from the EVVIMEX_APPKEY and
 * EVVIMEX_CHANNEL meta-data in AndroidManifest.xml.
 */
public class DeviceConfig {
    private static final String TAG = DeviceConfig.class.getName();
    private static final String UNKNOWN = "Unknown";

    public static String getAppkey(Context context) {
        return getMetaData(context, "EVVIMEX_APPKEY");
    }

    public static String getChannel(Context context) {
        return getMetaData(context, "EVVIMEX_CHANNEL");
    }

    /**
     * May be null on devices that have no ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The lower-case hex MD5 of getDeviceId, or null when there is no device id.
     */
    public static String getDeviceIdMd5(Context context) {
        String deviceId = getDeviceId(context);
        if (deviceId == null) {
            return null;
        }
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(deviceId.getBytes(StandardCharsets.UTF_8))) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? UNKNOWN : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? UNKNOWN : String.valueOf(info.versionCode);
    }

    /**
     * Returns {country, language} of the current configuration.
     */
    public static String[] getLocaleInfo(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new String[] {locale.getCountry(), locale.getLanguage()};
    }

    /**
     * The id of the default time zone, such as Europe/Berlin.
     */
    public static String getTimezone(Context context) {
        return TimeZone.getDefault().getID();
    }

    /**
     * Width and height in pixels, written as width*height.
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * Returns {access, subtype}: the active network's type name (WIFI, MOBILE, ...) and subtype
     * name, or Unknown for both when no network is active.
     */
    public static String[] getNetworkAccessMode(Context context) {
        String[] mode = {UNKNOWN, UNKNOWN};
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            mode[0] = info.getTypeName();
            mode[1] = info.getSubtypeName();
        }
        return mode;
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * The device's main ABI, such as arm64-v8a.
     */
    public static String getCpu() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : UNKNOWN;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }
}
