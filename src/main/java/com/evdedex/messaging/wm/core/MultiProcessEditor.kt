/*
 * Implements SharedPreferences.Editor by buffering put calls in one ContentValues and passing the
 * whole buffer to the helper on commit or apply. The remove and clear calls bypass the buffer and
 * reach the helper at once, so they take effect before any pending puts are written.
 */
package com.evdedex.messaging.wm.core

import android.content.ContentValues
import android.content.SharedPreferences

import org.json.JSONArray

/**
 * Collects the written values and hands them to [MultiProcessEditorHelper] on commit or apply.
 */
class MultiProcessEditor(
    private val contentValues: ContentValues,
    private val editorHelper: MultiProcessEditorHelper
) : SharedPreferences.Editor {

    /**
     * Values already put on this editor are kept, and a later commit or apply still writes them.
     */
    override fun clear(): SharedPreferences.Editor {
        editorHelper.clear()
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun remove(key: String): SharedPreferences.Editor {
        editorHelper.remove(key)
        return this
    }

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putStringSet(
        key: String?,
        values: MutableSet<String>?
    ): SharedPreferences.Editor {
        // String sets are stored as a JSON array string
        val jsonArray = JSONArray()
        // A null set is stored as "[]", and for example {"a", "b"} becomes ["a","b"] in iteration
        // order.
        values?.forEach { value -> jsonArray.put(value) }
        val v = jsonArray.toString()

        contentValues.put(key, v)
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        contentValues.put(key, value)
        return this
    }

    /**
     * The buffer is not emptied afterwards, so calling commit again resends every value put so
     * far.
     */
    override fun commit(): Boolean {
        return editorHelper.commit(contentValues)
    }

    override fun apply() {
        editorHelper.apply(contentValues)
    }
}
