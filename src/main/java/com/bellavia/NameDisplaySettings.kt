package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * CustomerNameResolver's SessionStore: the setting that says whether the customer's chosen display
 * first and last name is shown. Read from the app's preferences; off unless set.
 */
class NameDisplaySettings(@JvmField val preferences: PreferencesStore) {
    val settings = Setting()

    inner class Setting {
        fun observe(): Flow<Boolean> = flowOf(preferences.prefs.getBoolean(KEY_DISPLAY_FULL_NAME, false))
    }

    companion object {
        const val KEY_DISPLAY_FULL_NAME = "settings.displayFullName"
    }
}
