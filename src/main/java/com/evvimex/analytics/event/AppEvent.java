/*
 * An app event as a key and a time, turned to and from the JSON object EventQueue stores.
 */
package com.evvimex.analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEvent {

    public String key;
    public long time;

    public AppEvent(String key, long time) {
        this.key = key;
        this.time = time;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("time", time);
        return json;
    }

    static AppEvent fromJson(JSONObject json) {
        // A missing key reads back as null and a missing time as 0.
        return new AppEvent(json.optString("key", null), json.optLong("time"));
    }
}
