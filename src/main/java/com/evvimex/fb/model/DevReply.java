/*
 * A reply written by the developer side. It adds a user name to the Reply fields and, when parsed,
 * insists that the JSON's type is DEV_REPLY.
 */
package com.evvimex.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DevReply extends Reply {
    protected String userName;

    private DevReply(String id, String content, String sendAt, String contact, String userName) {
        super(id, content, sendAt, contact, Reply.TYPE.DEV_REPLY);
        this.userName = userName;
    }

    /**
     * Reply parses the shared fields first. A different type makes construction fail with a
     * JSONException, and a missing user_name becomes an empty string.
     */
    public DevReply(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        if (type != Reply.TYPE.DEV_REPLY) {
            throw new JSONException(DevReply.class.getName() + ".type must be " + Reply.TYPE.DEV_REPLY);
        }
        userName = jsonObject.optString("user_name", "");
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        // Returns null if the parent gave null or if the put failed.
        if (jsonObject != null) {
            try {
                jsonObject.put("user_name", userName);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
