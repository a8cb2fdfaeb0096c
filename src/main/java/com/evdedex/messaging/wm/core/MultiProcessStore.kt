/*
 * Implements SharedPreferences on top of a ValueReader for reads and a MultiProcessEditorHelper
 * for writes. Each typed getter hands its default to the reader, and the default's runtime type
 * selects how the value is looked up. The edit method hands out editors that share the helper.
 */
package com.evdedex.messaging.wm.core

import android.content.ContentValues
import android.content.SharedPreferences

class MultiProcessStore(
    private val editorHelper: MultiProcessEditorHelper,
    private val valueReader: ValueReader
) : SharedPreferences {

    override fun getLong(key: String, defValue: Long): Long {
        // A Long default makes the reader query with the "long" type segment.
        return valueReader.readValue(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return valueReader.readValue(key, defValue)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return valueReader.readValue(key, defValue)
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return valueReader.readValue(key, defValues)
    }

    // Change listeners are not supported
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return valueReader.readValue(key, defValue)
    }

    override fun contains(key: String): Boolean {
        return valueReader.containsValue(key)
    }

    /**
     * A fresh ContentValues per call keeps the pending writes of separate editors apart.
     */
    override fun edit(): SharedPreferences.Editor {
        return MultiProcessEditor(ContentValues(), editorHelper)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
    }

    /**
     * Whatever map the reader returns is passed through unchanged.
     */
    override fun getAll(): MutableMap<String, *> {
        return valueReader.getAllValues()
    }

    override fun getString(key: String, defValue: String?): String? {
        return valueReader.readValue(key, defValue)
    }
}
