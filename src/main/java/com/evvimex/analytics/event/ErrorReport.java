/*
 * An error report, holding error text such as the stack trace CrashReporter builds and its time,
 * turned to and from JSON for EventQueue.
 */
package com.evvimex.analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport {

    public String error;
    public long time;

    public ErrorReport(String error, long time) {
        this.error = error;
        this.time = time;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("error", error);
        json.put("time", time);
        return json;
    }

    static ErrorReport fromJson(JSONObject json) {
        // A missing error reads back as null and a missing time as 0.
        return new ErrorReport(json.optString("error", null), json.optLong("time"));
    }
}
