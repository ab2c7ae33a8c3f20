/*
 * Resolves the view ids used by the feedback screens by name through ResourceResolver. Each method
 * returns the id the resolver finds for a fixed evvimex_fb_ name, so renaming a view in a layout
 * means changing the string here.
 */
package com.evvimex.fb.res;

import android.content.Context;

import com.evvimex.common.ResourceResolver;

public class IdResources {
    public static int getBack(Context context) {
        // getInstance is called on every lookup, so no id is cached in this class.
        return ResourceResolver.getInstance(context).getId("evvimex_fb_back");
    }

    public static int getConversationContactEntry(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_conversation_contact_entry");
    }

    public static int getReplyList(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_reply_list");
    }

    public static int getSend(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_send");
    }

    public static int getReplyContent(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_reply_content");
    }

    public static int getSave(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_save");
    }

    public static int getContactInfo(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_contact_info");
    }

    public static int getContactUpdateAt(Context context) {
        // The same name is also looked up as a string in StringResources; ids and strings are
        // separate Android resource types, so the shared name does not clash.
        return ResourceResolver.getInstance(context).getId("evvimex_fb_contact_update_at");
    }

    public static int getReplyDate(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_reply_date");
    }

    public static int getReplyContentLeft(Context context) {
        // The left, right and plain reply content ids are three separate lookups, each by its own
        // name.
        return ResourceResolver.getInstance(context).getId("evvimex_fb_reply_content_left");
    }

    public static int getReplyContentRight(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_reply_content_right");
    }

    /**
     * The resource name has an extra evvimex segment that the method name drops, so look it up by
     * this string and not by the method name.
     */
    public static int getConversationLogo(Context context) {
        return ResourceResolver.getInstance(context).getId("evvimex_fb_conversation_evvimex_logo");
    }
}
