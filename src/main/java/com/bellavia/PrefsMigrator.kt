/*
 * Copies every entry of one SharedPreferences into another, writing each value with the editor
 * method that matches its runtime type. It then deletes the source file by name and falls back to
 * clearing the source if the delete fails.
 */
package com.bellavia

import android.app.Application
import android.content.SharedPreferences
import android.content.SharedPreferences as LegacyPreferences
import com.bellavia.core.logevent.LogEvent

public object PrefsMigrator {

    @Suppress("UNCHECKED_CAST")
    public fun migrate(
        source: LegacyPreferences,
        preferences: SharedPreferences,
        sharedPreferencesName: String,
        application: Application
    ) {
        // Only the map's contents are read, so the source is not changed during the copy.
        val allEntries = source.getAll() as HashMap<String, *>

        // An empty source returns at once, with no delete, no clear and no log.
        if (allEntries.size > 0) {
            val editor = preferences.edit()

            // Set items are turned into text with toString. Any other value type throws, and
            // because apply has not run yet, nothing is written to the target.
            allEntries.entries.forEach { (entryKey, entryValue) ->
                when (entryValue) {
                    is String -> editor.putString(entryKey, entryValue)
                    is Int -> editor.putInt(entryKey, entryValue)
                    is Float -> editor.putFloat(entryKey, entryValue)
                    is Long -> editor.putLong(entryKey, entryValue)
                    is Boolean -> editor.putBoolean(entryKey, entryValue)
                    is Set<*> -> editor.putStringSet(
                        entryKey,
                        entryValue.map { item -> item.toString() }.toSet()
                    )
                    else -> throw IllegalStateException("unsupported type for shared preferences migration")
                }
            }

            // The copy is applied before the source is removed, so the entries exist in the target
            // first.
            editor.apply()

            // When the named file cannot be deleted, the source is emptied, so a later call finds
            // it empty and skips the copy.
            if (!application.deleteSharedPreferences(sharedPreferencesName)) {
                source.edit().apply {
                    clear()
                    apply()
                }
            }

            LogEvent.Companion.d("Preferences migrated successfully")
        }
    }
}
