/*
 * Pairs a SharedPreferences instance with an optional set of keys.
 */
package com.bellavia

import android.content.SharedPreferences

class PreferenceStore(
    @JvmField val prefs: SharedPreferences,
    @JvmField val keys: Set<String>?
)
