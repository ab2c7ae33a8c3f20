/*
 * Checks that each lookup in the resource helper classes returns an id that exists in the app. It
 * asks the Robolectric application's Resources for the type name of every id and compares it with
 * the expected type.
 */
package com.evvimex.fb.res;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * Every id must belong to the given type, such as "anim" or "layout"; a single id of the wrong
     * type fails the whole test.
     */
    private void check(String type, int... ids) {
        for (int id : ids) {
            // Throws NotFoundException for 0 or any id the app does not have.
            assertEquals(type, c.getResources().getResourceTypeName(id));
        }
    }

    @Test
    public void eachLookupReturnsARealResourceId() {
        check("anim", AnimResources.getSlideInFromLeft(c), AnimResources.getSlideOutFromLeft(c),
                AnimResources.getSlideInFromRight(c), AnimResources.getSlideOutFromRight(c));
        check("drawable", DrawableResources.getStatusbarIcon(c), DrawableResources.getReplyLeftBg(c),
                DrawableResources.getReplyRightBg(c));
        check("id", IdResources.getBack(c), IdResources.getConversationContactEntry(c),
                IdResources.getReplyList(c), IdResources.getSend(c), IdResources.getReplyContent(c),
                IdResources.getSave(c), IdResources.getContactInfo(c), IdResources.getContactUpdateAt(c),
                IdResources.getReplyDate(c), IdResources.getReplyContentLeft(c),
                IdResources.getReplyContentRight(c), IdResources.getConversationLogo(c));
        check("layout", LayoutResources.getActivityContact(c), LayoutResources.getActivityConversation(c),
                LayoutResources.getListItem(c), LayoutResources.getListHeader(c),
                LayoutResources.getNewReplyAlertDialog(c));
        // String lookups include the two notification formats, for a single message and for
        // several.
        check("string", StringResources.getContactUpdateAt(c), StringResources.getNotificationTickerText(c),
                StringResources.getNotificationContentFormatterSingleMsg(c),
                StringResources.getNotificationContentFormatterMultipleMsg(c));
    }
}
