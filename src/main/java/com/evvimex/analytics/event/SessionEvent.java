/*
 * Holds a session's id, start and duration, and converts it to and from a JSONObject whose keys
 * carry the field names.
 */
package com.evvimex.analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEvent {

    public String sessionId;
    public long start;
    public long dur;

    public SessionEvent(String sessionId, long start, long dur) {
        this.sessionId = sessionId;
        this.start = start;
        this.dur = dur;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("sessionId", sessionId);
        json.put("start", start);
        json.put("dur", dur);
        return json;
    }

    /**
     * A missing sessionId reads as null, and a missing start or dur reads as 0.
     */
    static SessionEvent fromJson(JSONObject json) {
        return new SessionEvent(json.optString("sessionId", null), json.optLong("start"), json.optLong("dur"));
    }
}
