/*
 * Loads previously saved identity properties at construction from a preferences-backed named
 * collection, under the key "identity.properties". The stored JSON string becomes a map and then
 * an IdentityProperties object. A missing collection, a missing key or malformed JSON each leave
 * identity as a fresh, empty IdentityProperties rather than null.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdentityStorageManager {
    public final Attribute storage;
    public IdentityProperties identity;
    public boolean loaded;

    public IdentityStorageManager() {
        Attribute prefs = new Attribute((SettingsRequest) SdkHolder.instance.settings);
        this.storage = prefs;
        PreferencesCollection collection = (PreferencesCollection) storage.value;
        IdentityProperties props = null;
        // A null collection means no persistence is available, so loading is skipped with a
        // warning.
        if (collection == null) {
            Log.warning("EdgeIdentity", "IdentityStorageManager", "EdgeIdentity named collection is null. Unable to load saved identity properties from persistence.");
        } else {
            String propsJsonString = ((SharedPreferences) collection.preferences).getString("identity.properties", null);
            if (propsJsonString == null) {
                Log.debug("EdgeIdentity", "IdentityStorageManager", "No previous properties were stored in persistence. Current identity properties are null");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(propsJsonString);
                    HashMap propsMap = DebugSourceHolder.toMap(jsonObject);
                    props = new IdentityProperties(propsMap);
                } catch (JSONException e) {
                    Log.debug("EdgeIdentity", "IdentityStorageManager", "Serialization error while reading properties jsonString from persistence. Unable to load saved identity properties from persistence.");
                }
            }

        }

        if (props == null) {
            props = new IdentityProperties();
        }

        this.identity = props;
    }
}
