/*
 * Checks that UserInfo.toJson writes only the fields that were set: nothing for a new object, no
 * contact key after setting it to null, yet an age group of 0. JSON read back through the
 * UserInfo(JSONObject) constructor must write the same text.
 */
package com.evvimex.fb.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    @Test
    public void userInfoLeavesOutUnsetValues() throws JSONException {
        UserInfo info = new UserInfo();
        assertEquals(0, info.toJson().length());
        info.setContact(null);
        // Zero is still written, unlike the null contact.
        info.setAgeGroup(0);
        info.setGender("female");
        Map<String, String> remark = new HashMap<String, String>();
        remark.put("k", "v");
        info.setRemark(remark);
        JSONObject json = info.toJson();
        assertFalse(json.has("contact"));
        assertEquals(0, json.getInt("age_group"));
        assertEquals(json.toString(), new UserInfo(json).toJson().toString());
    }
}
