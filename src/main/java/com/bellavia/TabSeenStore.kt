package com.bellavia

/**
 * Which bottom navigation tabs have been seen, kept apart for a signed-in customer and a guest, in
 * the app's preferences; the tab tracking sends a tab's page event only while its flag is unset.
 */
class TabSeenStore(private val preferencesStore: PreferencesStore) {
    fun isEnabled(name: String, isAuthed: Boolean): Boolean =
        preferencesStore.prefs.getBoolean(key(name, isAuthed), false)

    fun setEnabled(name: String, enabled: Boolean, isAuthed: Boolean) {
        preferencesStore.putBoolean(key(name, isAuthed), enabled)
    }

    private fun key(name: String, isAuthed: Boolean): String =
        if (isAuthed) "${name}_logged_in" else "${name}_guest"
}

/** The names of the tabs' seen flags. */
object TabNames {
    const val home = "tab_seen_home"
    const val menu = "tab_seen_menu"
    const val reorder = "tab_seen_reorder"
    const val rewards = "tab_seen_rewards"
    const val scan = "tab_seen_scan"
}
