package com.evdedex.infra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.Infra;

/**
 * The SDK's stored settings: each value is kept under its key in the shared preferences of its
 * owner (a brand id, or "appLevelPreferences" for the app's own).
 */
public final class PreferenceManager {

    private static final String PREFERENCES_PREFIX = "evdedex_preferences_";
    private static final PreferenceManager INSTANCE = new PreferenceManager();

    private PreferenceManager() {
    }

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences(String owner) {
        return Infra.instance.getApplicationContext().getSharedPreferences(PREFERENCES_PREFIX + owner, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String owner, String defaultValue) {
        return preferences(owner).getString(key, defaultValue);
    }

    public void setStringValue(String key, String owner, String value) {
        preferences(owner).edit().putString(key, value).apply();
    }
}
