/*
 * Holds a feedback reply that also records its thread, and converts it to and from JSON. Parsing
 * rejects any type other than NEW_FEEDBACK, and serializing adds the thread to the parent's JSON.
 */
package com.evvimex.fb.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTitleReply extends Reply {
    protected String thread;
    private static final String THREAD_KEY = "thread";
    public UserTitleReply(String thread, String uid, String title, String content) {
        super(thread, uid, title, content, TYPE.NEW_FEEDBACK);
        this.thread = thread;
    }

    UserTitleReply(JSONObject json) throws JSONException {
        super(json);
        // The type check runs after super has parsed the type from the JSON.
        if (type != TYPE.NEW_FEEDBACK) {
            throw new JSONException(UserTitleReply.class.getName() + ".type must be " + TYPE.NEW_FEEDBACK);
        }
        // Uses optString, so a missing thread key does not throw.
        this.thread = json.optString(THREAD_KEY);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put(THREAD_KEY, thread);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
