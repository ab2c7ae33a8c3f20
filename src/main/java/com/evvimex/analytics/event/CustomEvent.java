/*
 * A custom event with its segmentation, a map of string values named sum, and a count, written to
 * and read from JSON for EventQueue.
 */
package com.evvimex.analytics.event;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomEvent {

    public String segmentation;
    public HashMap<String, String> sum;
    public long count;

    public CustomEvent(String segmentation, HashMap<String, String> sum, long count) {
        this.segmentation = segmentation;
        this.sum = sum;
        this.count = count;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("segmentation", segmentation);
        // Putting null removes the name, so fromJson finds no object under sum and keeps the map
        // null.
        json.put("sum", sum == null ? null : new JSONObject(sum));
        json.put("count", count);
        return json;
    }

    static CustomEvent fromJson(JSONObject json) {
        HashMap<String, String> sum = null;
        JSONObject sumJson = json.optJSONObject("sum");
        if (sumJson != null) {
            sum = new HashMap<String, String>();
            Iterator<String> names = sumJson.keys();
            while (names.hasNext()) {
                String name = names.next();
                // JSON nulls become Java nulls; other values are read as strings, so a stored
                // number 5 comes back as "5".
                sum.put(name, sumJson.isNull(name) ? null : sumJson.optString(name));
            }
        }
        return new CustomEvent(json.optString("segmentation", null), sum, json.optLong("count"));
    }
}
