/*
 * Resolves the strings for the contact update time and for the notification ticker and content
 * text by name through ResourceResolver, once per call.
 */
package com.evvimex.fb.res;

import android.content.Context;

import com.evvimex.common.ResourceResolver;

public class StringResources {
    public static int getContactUpdateAt(Context context) {
        return ResourceResolver.getInstance(context).getString("evvimex_fb_contact_update_at");
    }

    public static int getNotificationTickerText(Context context) {
        return ResourceResolver.getInstance(context).getString("evvimex_fb_notification_ticker_text");
    }

    public static int getNotificationContentFormatterSingleMsg(Context context) {
        // There are separate formatter strings for one message and for several, each found under
        // its own name.
        return ResourceResolver.getInstance(context).getString("evvimex_fb_notification_content_formatter_single_msg");
    }

    public static int getNotificationContentFormatterMultipleMsg(Context context) {
        return ResourceResolver.getInstance(context).getString("evvimex_fb_notification_content_formatter_multiple_msg");
    }
}
