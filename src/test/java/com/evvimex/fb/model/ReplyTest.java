/*
 * Checks the three Reply kinds against JSON. Each kind, whether built from JSON or from fields,
 * writes JSON that reads back to the same text. Each constructor that takes JSON throws
 * JSONException when the type field names another kind, or one that is not known.
 */
package com.evvimex.fb.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReplyTest {
    private static JSONObject devJson() throws JSONException {
        // org.json accepts single-quoted keys and values. The string comparison below needs these
        // keys in the same order that toJson writes them.
        return new JSONObject("{reply_id:'R1',content:'hi',send_at:'2013-06-20',contact:'c',type:'DEV_REPLY',user_name:'dev'}");
    }

    @Test
    public void eachKindRoundTripsThroughJson() throws JSONException {
        JSONObject dev = new DevReply(devJson()).toJson();
        assertEquals(devJson().toString(), new DevReply(dev).toJson().toString());
        assertEquals("dev", dev.getString("user_name"));

        JSONObject user = new UserReply("R2", "text", "2013-06-21", "mail").toJson();
        UserReply userReply = new UserReply(user);
        // The type comes from the class, since the field constructor takes no type argument.
        assertEquals(Reply.TYPE.USER_REPLY, userReply.type);
        assertEquals("mail", userReply.contact);
        assertEquals(user.toString(), userReply.toJson().toString());

        JSONObject title = new UserTitleReply("T1", "uid", "title", "body").toJson();
        UserTitleReply titleReply = new UserTitleReply(title);
        // For this kind, the first constructor argument is read back as thread.
        assertEquals("T1", titleReply.thread);
        assertEquals(Reply.TYPE.NEW_FEEDBACK, titleReply.type);
        assertEquals(title.toString(), titleReply.toJson().toString());
    }

    @Test
    public void wrongTypeIsRefused() throws JSONException {
        JSONObject user = new UserReply("R2", "text", "2013-06-21", "mail").toJson();
        try {
            new DevReply(user);
            fail("DevReply took USER_REPLY");
        } catch (JSONException expected) {
        }
        try {
            new UserReply(devJson());
            fail("UserReply took DEV_REPLY");
        } catch (JSONException expected) {
        }
        try {
            new UserTitleReply(user);
            fail("UserTitleReply took USER_REPLY");
        } catch (JSONException expected) {
        }
        try {
            // put changes user in place and returns it, so the refused JSON differs from a valid
            // one only in its type.
            new UserReply(user.put("type", "OTHER"));
            fail("UserReply took an unknown type");
        } catch (JSONException expected) {
        }
    }
}
