/*
 * Maps the four slide animations to anim resource ids by looking up fixed names through
 * ResourceResolver.
 */
package com.evvimex.fb.res;

import android.content.Context;

import com.evvimex.common.ResourceResolver;

public class AnimResources {
    public static int getSlideInFromLeft(Context context) {
        // The lookup runs again on every call, and each string must match the anim resource name
        // exactly.
        return ResourceResolver.getInstance(context).getAnim("evvimex_fb_slide_in_from_left");
    }

    public static int getSlideOutFromLeft(Context context) {
        return ResourceResolver.getInstance(context).getAnim("evvimex_fb_slide_out_from_left");
    }

    public static int getSlideInFromRight(Context context) {
        return ResourceResolver.getInstance(context).getAnim("evvimex_fb_slide_in_from_right");
    }

    public static int getSlideOutFromRight(Context context) {
        return ResourceResolver.getInstance(context).getAnim("evvimex_fb_slide_out_from_right");
    }

}
