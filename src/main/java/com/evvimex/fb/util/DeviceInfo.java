/*
 * Builds the identifiers and device report used by feedback: a feedback id tied to the app key and
 * device, a reply id, and a JSON object of device, app, locale and network details. These are read
 * from DeviceConfig and Build. Nothing is stored, so each call reads fresh values.
 */
package com.evvimex.fb.util;

import android.content.Context;

import com.evvimex.common.DeviceConfig;
import com.evvimex.fb.model.Constants;

import org.json.JSONObject;

public class DeviceInfo {
    private final static String TAG = DeviceInfo.class.getName();

    public static String buildFeedbackId(Context context) {
        StringBuilder builder = new StringBuilder();
        // The format is FB[appkey_md5], then the current milliseconds and a four-digit random
        // number, with no separators after the bracket.
        builder.append("FB[").append(DeviceConfig.getAppkey(context)).append("_").append(DeviceConfig.getDeviceIdMd5(context)).append("]");
        builder.append(String.valueOf(System.currentTimeMillis()));
        // Math.random() lies in [0,1), so the sum lies in [1000,10000) and the int cast gives 1000
        // to 9999; for 0.5 it gives 5500.
        builder.append(String.valueOf((int) (1000 + Math.random() * 9000)));
        return builder.toString();
    }

    /**
     * Uses the same time-plus-random tail as the feedback id, prefixed with RP and without the app
     * or device parts.
     */
    public static String buildReplyId() {
        StringBuilder builder = new StringBuilder();
        builder.append("RP");
        builder.append(String.valueOf(System.currentTimeMillis()));
        builder.append(String.valueOf((int) (1000 + Math.random() * 9000)));

        return builder.toString();
    }

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("device_id", DeviceConfig.getDeviceId(context));
            json.put("idmd5", DeviceConfig.getDeviceIdMd5(context));
            json.put("device_model", android.os.Build.MODEL);
            json.put("appkey", DeviceConfig.getAppkey(context));
            json.put("channel", DeviceConfig.getChannel(context));
            json.put("app_version", DeviceConfig.getAppVersionName(context));
            json.put("version_code", DeviceConfig.getAppVersionCode(context));
            json.put("sdk_type", Constants.SDK_TYPE);
            json.put("sdk_version", "4.3.0.20130523");
            json.put("os", Constants.OS);
            json.put("os_version", android.os.Build.VERSION.RELEASE);
            // getLocaleInfo and getNetworkAccessMode are each called twice, reading index 0 and
            // then index 1 of the returned array.
            json.put("country", DeviceConfig.getLocaleInfo(context)[0]);
            json.put("language", DeviceConfig.getLocaleInfo(context)[1]);
            json.put("timezone", DeviceConfig.getTimezone(context));
            json.put("resolution", DeviceConfig.getResolution(context));
            json.put("access", DeviceConfig.getNetworkAccessMode(context)[0]);
            json.put("access_subtype", DeviceConfig.getNetworkAccessMode(context)[1]);
            json.put("carrier", DeviceConfig.getCarrier(context));
            json.put("cpu", DeviceConfig.getCpu());
            json.put("package", DeviceConfig.getPackageName(context));

        } catch (Exception e) {
            // Any exception stops the filling, and the keys put before it are still returned.
            e.printStackTrace();
        }

        return json;
    }

}
