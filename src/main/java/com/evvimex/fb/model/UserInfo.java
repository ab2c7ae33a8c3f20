/*
 * Holds a user's age group, gender and two string maps, contact and remark, and converts them to
 * and from JSON. The JSON constructor copies every key it finds. toJson writes only the fields
 * that hold a value, so a default instance serializes to an empty object.
 */
package com.evvimex.fb.model;

import com.evvimex.common.Log;
import com.evvimex.common.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private static final String TAG = UserInfo.class.getName();

    /**
     * -1 marks an unset age group; toJson writes age_group only when it is 0 or above.
     */
    int ageGroup = -1;
    String gender = "";
    Map<String, String> contact;
    Map<String, String> remark;

    public UserInfo() {
        contact = new HashMap<String, String>();
        remark = new HashMap<String, String>();
    }

    /**
     * Absent fields fall back to the same defaults as the no-argument constructor, and both maps
     * start empty, so they are non-null after parsing.
     */
    UserInfo(JSONObject json) throws JSONException {
        ageGroup = json.optInt("age_group", -1);
        gender = json.optString("gender", "");
        contact = new HashMap<String, String>();
        remark = new HashMap<String, String>();
        JSONObject c = json.optJSONObject("contact");
        if (c != null) {
            Iterator<String> keys = c.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                contact.put(key, c.getString(key));
            }
        }
        JSONObject r = json.optJSONObject("remark");
        // String concatenation turns an absent remark into the text "null" instead of failing.
        Log.debug(TAG, "" + r);
        if (r != null) {
            Iterator<String> keys = r.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                remark.put(key, r.getString(key));
            }
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (ageGroup > -1) {
                jsonObject.put("age_group", ageGroup);
            }
            if (!StringUtil.isEmpty(gender)) {
                jsonObject.put("gender", gender);
            }
            // Null and empty maps are both left out. A contact map {"phone": "123"} with every
            // other field at its default yields {"contact":{"phone":"123"}}.
            if (contact != null && contact.size() > 0) {
                JSONObject j = new JSONObject();
                for (Map.Entry<String, String> e : contact.entrySet()) {
                    j.put(e.getKey(), e.getValue());
                }
                jsonObject.put("contact", j);
            }
            if (remark != null && remark.size() > 0) {
                JSONObject j = new JSONObject();
                for (Map.Entry<String, String> e : remark.entrySet()) {
                    j.put(e.getKey(), e.getValue());
                }
                jsonObject.put("remark", j);
            }

        } catch (JSONException e) {
            // A JSONException is only printed, so the caller gets whatever keys were added before
            // it.
            e.printStackTrace();
        }

        return jsonObject;
    }

    public int getAgeGroup() {
        return ageGroup;
    }


    public void setAgeGroup(int ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Getters and setters share the map by reference, so changes made through either are seen by
     * toJson.
     */
    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }


    public Map<String, String> getRemark() {
        return remark;
    }

    public void setRemark(Map<String, String> remark) {
        this.remark = remark;
    }
}
