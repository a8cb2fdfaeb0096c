// Stand-in for the Urban Airship SDK (com.urbanairship.android:urbanairship-core/-fcm), which no
// registry here serves. A received push: its data as sent, the alert text under
// "com.urbanairship.push.ALERT" and the actions, a JSON object under "com.urbanairship.actions".
package com.urbanairship.push;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** A push as delivered in a Bundle: each extra that is set, as its string form. */
    public PushMessage(Bundle pushBundle) {
        this(toMap(pushBundle));
    }

    private static Map<String, String> toMap(Bundle bundle) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null) {
                map.put(key, String.valueOf(value));
            }
        }
        return map;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getAlert() {
        return data.get(EXTRA_ALERT);
    }

    /** The actions by name, each with its JSON value; empty when there are none or they don't parse. */
    public Map<String, Object> getActions() {
        Map<String, Object> actions = new LinkedHashMap<>();
        String json = data.get(EXTRA_ACTIONS);
        if (json == null) {
            return actions;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                actions.put(key, object.get(key));
            }
        } catch (JSONException e) {
            actions.clear();
        }
        return actions;
    }
}
