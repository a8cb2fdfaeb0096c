package com.evdedex.infra.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The event manager's events not yet sent, kept per brand (each event as its JSON text) in the
 * SDK's shared preferences until an upload succeeds.
 */
class EventManagerPreferences {

    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    @Synchronized
    fun addEventToLogPreferences(event: String, brandId: String) {
        val prefs = preferences ?: return
        val events = LinkedHashSet(prefs.getStringSet(brandId, emptySet()) ?: emptySet())
        events.add(event)
        prefs.edit().putStringSet(brandId, events).apply()
    }

    @Synchronized
    fun fetchLogsFromPreferences(brandId: String): Set<String>? =
        preferences?.getStringSet(brandId, null)?.toSet()

    @Synchronized
    fun clearLogsFromPreferences(brandId: String) {
        preferences?.edit()?.remove(brandId)?.apply()
    }

    @Synchronized
    fun clearAll() {
        preferences?.edit()?.clear()?.apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "evdedex_event_manager_preferences"
    }
}
