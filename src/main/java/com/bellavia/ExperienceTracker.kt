package com.bellavia

/** The onboarding experiences whose first showing is remembered. */
enum class ExperienceType {
    UNIVERSITY_ONBOARDING,
    REWARDS_ONBOARDING,
}

/**
 * Remembers, in the app's preferences, which onboarding experiences the customer has been shown:
 * the onboarding screens mark theirs (trackExperience), and the bottom navigation asks isSeen
 * before it offers one again.
 */
class ExperienceTracker(private val preferencesStore: PreferencesStore) {
    fun isSeen(type: ExperienceType): Boolean =
        preferencesStore.prefs.getBoolean(key(type), false)

    fun trackExperience(type: ExperienceType) {
        preferencesStore.putBoolean(key(type), true)
    }

    private fun key(type: ExperienceType): String = "experience_seen_" + type.name.lowercase()
}
