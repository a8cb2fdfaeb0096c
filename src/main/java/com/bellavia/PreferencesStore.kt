/*
 * Wraps SharedPreferences with one string reader and several writers. Each writer opens its own
 * editor and finishes with apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.bellavia

import android.content.SharedPreferences

class PreferencesStore(@JvmField val prefs: SharedPreferences) {
    fun getValue(key: String): String {
        // The !! throws NullPointerException if getString returns null.
        return prefs.getString(key,"")!!
    }

    fun putString(key: String, value: String) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(key,value)
        editor.apply()
    }

    fun putBoolean(key: String?, value: Boolean) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putBoolean(key,value)
        editor.apply()
    }

    /**
     * The value comes before the key here, the reverse of the other writers.
     */
    fun putInt(value: Int, key: String?) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putInt(key,value)
        editor.apply()
    }

    fun putLong(key: String?, value: Long) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putLong(key,value)
        editor.apply()
    }

    fun remove(key: String?) {
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }
}
