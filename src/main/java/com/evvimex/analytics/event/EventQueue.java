/*
 * Holds events of five kinds in memory until they are saved. Each add appends to its kind's list,
 * addAll merges another queue, and writeJson and readJson turn the whole queue into one JSON
 * object with the arrays log, error, session and app and an object custom keyed by event key.
 * readJson adds to what is already queued instead of replacing it, so clear must come first to get
 * an exact copy.
 */
package com.evvimex.analytics.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The queued events of each kind; custom events are grouped under their key.
 */
public class EventQueue {

    private ArrayList<LogEvent> logEvents = new ArrayList<LogEvent>();
    /**
     * The LinkedHashMap makes writeJson and addAll visit custom keys in first-added order, and
     * each list keeps its events in add order.
     */
    private LinkedHashMap<String, ArrayList<CustomEvent>> customEvents = new LinkedHashMap<String, ArrayList<CustomEvent>>();
    private ArrayList<ErrorReport> errorReports = new ArrayList<ErrorReport>();
    private ArrayList<SessionEvent> sessionEvents = new ArrayList<SessionEvent>();
    private ArrayList<AppEvent> appEvents = new ArrayList<AppEvent>();

    public void add(LogEvent e) {
        logEvents.add(e);
    }

    public void add(String key, CustomEvent e) {
        // The list for a key is made on first use, so every key in the map holds at least one
        // event.
        ArrayList<CustomEvent> list = customEvents.get(key);
        if (list == null) {
            list = new ArrayList<CustomEvent>();
            customEvents.put(key, list);
        }
        list.add(e);
    }

    public void add(ErrorReport e) {
        errorReports.add(e);
    }

    public void add(SessionEvent e) {
        sessionEvents.add(e);
    }

    public void add(AppEvent e) {
        appEvents.add(e);
    }

    public void addAll(EventQueue other) {
        logEvents.addAll(other.logEvents);
        // Custom events go through add one by one so they join an existing list for the same key
        // instead of replacing it; two queues each with one event under "buy" give a list of two.
        for (Map.Entry<String, ArrayList<CustomEvent>> entry : other.customEvents.entrySet()) {
            for (CustomEvent e : entry.getValue()) {
                add(entry.getKey(), e);
            }
        }
        errorReports.addAll(other.errorReports);
        sessionEvents.addAll(other.sessionEvents);
        appEvents.addAll(other.appEvents);
    }

    public int size() {
        // Every event is counted, with each custom key's list summed instead of the keys counted;
        // two log events and keys holding 3 and 1 custom events give 6.
        int size = logEvents.size() + errorReports.size() + sessionEvents.size() + appEvents.size();
        for (ArrayList<CustomEvent> list : customEvents.values()) {
            size += list.size();
        }
        return size;
    }

    public boolean hasEvents() {
        return size() > 0;
    }

    public void clear() {
        logEvents.clear();
        // Clearing the map drops the keys too, so a later add starts a fresh list.
        customEvents.clear();
        errorReports.clear();
        sessionEvents.clear();
        appEvents.clear();
    }

    public void writeJson(JSONObject json) throws JSONException {
        // Every kind is written even when empty, so the object always has all five names.
        JSONArray logs = new JSONArray();
        for (LogEvent e : logEvents) {
            logs.put(e.toJson());
        }
        json.put("log", logs);

        JSONObject custom = new JSONObject();
        for (Map.Entry<String, ArrayList<CustomEvent>> entry : customEvents.entrySet()) {
            JSONArray list = new JSONArray();
            for (CustomEvent e : entry.getValue()) {
                list.put(e.toJson());
            }
            custom.put(entry.getKey(), list);
        }
        json.put("custom", custom);

        JSONArray errors = new JSONArray();
        for (ErrorReport e : errorReports) {
            errors.put(e.toJson());
        }
        json.put("error", errors);

        JSONArray sessions = new JSONArray();
        for (SessionEvent e : sessionEvents) {
            sessions.put(e.toJson());
        }
        json.put("session", sessions);

        JSONArray apps = new JSONArray();
        for (AppEvent e : appEvents) {
            apps.put(e.toJson());
        }
        json.put("app", apps);
    }

    /**
     * Adds the events written by writeJson; a kind that is missing is skipped.
     */
    public void readJson(JSONObject json) {
        // optJSONArray returns null for a missing or non-array name, and the loop condition then
        // runs no iterations.
        JSONArray logs = json.optJSONArray("log");
        for (int i = 0; logs != null && i < logs.length(); i++) {
            add(LogEvent.fromJson(logs.optJSONObject(i)));
        }

        JSONObject custom = json.optJSONObject("custom");
        if (custom != null) {
            Iterator<String> keys = custom.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray list = custom.optJSONArray(key);
                for (int i = 0; list != null && i < list.length(); i++) {
                    add(key, CustomEvent.fromJson(list.optJSONObject(i)));
                }
            }
        }

        JSONArray errors = json.optJSONArray("error");
        for (int i = 0; errors != null && i < errors.length(); i++) {
            add(ErrorReport.fromJson(errors.optJSONObject(i)));
        }

        JSONArray sessions = json.optJSONArray("session");
        for (int i = 0; sessions != null && i < sessions.length(); i++) {
            add(SessionEvent.fromJson(sessions.optJSONObject(i)));
        }

        JSONArray apps = json.optJSONArray("app");
        for (int i = 0; apps != null && i < apps.length(); i++) {
            add(AppEvent.fromJson(apps.optJSONObject(i)));
        }
    }
}
