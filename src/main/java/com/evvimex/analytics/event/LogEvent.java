/*
 * Holds one logged event's key, segmentation, sum, count and duration, and converts it to and from
 * a JSONObject whose keys carry the field names; fromJson reads back what toJson writes.
 */
package com.evvimex.analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent {

    public String key;
    public String segmentation;
    public String sum;
    public int count;
    public long dur;

    public LogEvent(String key, String segmentation, String sum, int count, long dur) {
        this.key = key;
        this.segmentation = segmentation;
        this.sum = sum;
        this.count = count;
        this.dur = dur;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("segmentation", segmentation);
        json.put("sum", sum);
        json.put("count", count);
        json.put("dur", dur);
        return json;
    }

    /**
     * A missing key, segmentation or sum reads back as null, and a missing count or dur as 0, so a
     * field that toJson left null returns as null.
     */
    static LogEvent fromJson(JSONObject json) {
        return new LogEvent(json.optString("key", null), json.optString("segmentation", null),
                json.optString("sum", null), json.optInt("count"), json.optLong("dur"));
    }
}
