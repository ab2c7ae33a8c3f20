/*
 * Resolves the status bar icon and the left and right reply backgrounds to drawable ids by name
 * through ResourceResolver, with a fresh lookup on every call.
 */
package com.evvimex.fb.res;

import android.content.Context;

import com.evvimex.common.ResourceResolver;

public class DrawableResources {
    public static int getStatusbarIcon(Context context) {
        return ResourceResolver.getInstance(context).getDrawable("evvimex_fb_statusbar_icon");
    }

    public static int getReplyLeftBg(Context context) {
        return ResourceResolver.getInstance(context).getDrawable("evvimex_fb_reply_left_bg");
    }

    public static int getReplyRightBg(Context context) {
        return ResourceResolver.getInstance(context).getDrawable("evvimex_fb_reply_right_bg");
    }
}
