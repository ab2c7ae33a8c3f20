/*
 * Resolves the layouts for the contact and conversation activities, list rows and headers, and the
 * new-reply alert dialog by name through ResourceResolver. Each call repeats the lookup and
 * returns the resolver's int for that name, so the names must match the layout files exactly.
 */
package com.evvimex.fb.res;

import android.content.Context;

import com.evvimex.common.ResourceResolver;

public class LayoutResources {
    public static int getActivityContact(Context context) {
        return ResourceResolver.getInstance(context).getLayout("evvimex_fb_activity_contact");
    }

    public static int getActivityConversation(Context context) {
        return ResourceResolver.getInstance(context).getLayout("evvimex_fb_activity_conversation");
    }

    public static int getListItem(Context context) {
        return ResourceResolver.getInstance(context).getLayout("evvimex_fb_list_item");
    }

    public static int getListHeader(Context context) {
        return ResourceResolver.getInstance(context).getLayout("evvimex_fb_list_header");
    }

    public static int getNewReplyAlertDialog(Context context) {
        return ResourceResolver.getInstance(context).getLayout("evvimex_fb_new_reply_alert_dialog");
    }
}
