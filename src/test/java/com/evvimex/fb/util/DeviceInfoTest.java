/*
 * Builds the device info JSON from the Robolectric application after setting its ANDROID_ID. Each
 * key is then checked against what the test environment supplies: the id and a fixed digest tied
 * to it, and the app key, channel and version from the app's setup. It also checks the screen
 * size, the locale's language and the package name.
 */
package com.evvimex.fb.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void deviceInfoHoldsTheDevicesValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Fixing the id makes the digest checked below predictable.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        JSONObject json = DeviceInfo.buildDeviceInfo(context);
        assertEquals("abc", json.getString("device_id"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", json.getString("idmd5"));
        assertEquals("placeholder_appkey", json.getString("appkey"));
        assertEquals("placeholder_channel", json.getString("channel"));
        assertEquals("1.0", json.getString("app_version"));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Resolution is the width, an asterisk, then the height, for example 320*470.
        assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, json.getString("resolution"));
        assertEquals(context.getResources().getConfiguration().locale.getLanguage(), json.getString("language"));
        // The last key: present only if no step before it failed.
        assertEquals("com.dalreno.screen", json.getString("package"));
    }
}
