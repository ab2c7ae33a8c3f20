package com.evvimex.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of a feedback conversation. The type is written as its name under the type key.
 */
public abstract class Reply {
    public enum TYPE {
        NEW_FEEDBACK, DEV_REPLY, USER_REPLY
    }

    protected String id;
    protected String content;
    protected String sendAt;
    protected String contact;
    protected TYPE type;

    protected Reply(String id, String content, String sendAt, String contact, TYPE type) {
        this.id = id;
        this.content = content;
        this.sendAt = sendAt;
        this.contact = contact;
        this.type = type;
    }

    /**
     * A missing or unknown type fails; the other keys may be missing and become empty strings.
     */
    protected Reply(JSONObject json) throws JSONException {
        id = json.optString("reply_id", "");
        content = json.optString("content", "");
        sendAt = json.optString("send_at", "");
        contact = json.optString("contact", "");
        try {
            type = TYPE.valueOf(json.getString("type"));
        } catch (IllegalArgumentException e) {
            throw new JSONException("Unknown reply type " + json.getString("type"));
        }
    }

    /**
     * Returns null if a put fails.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("reply_id", id);
            json.put("content", content);
            json.put("send_at", sendAt);
            json.put("contact", contact);
            json.put("type", type.name());
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
