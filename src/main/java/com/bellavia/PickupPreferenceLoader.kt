package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2

class PickupPreferenceLoader(
    private val profileRepository: ProfileRepository2,
    private val customerService: ProfileRepository,
    private val analytics: AnalyticsTracker4,
    private val preferenceStore: PreferencesStore
) : UseCase<Unit, Any?>() {
    /**
     * Fetches the profile, stores it and records analytics on success, then returns the unwrapped
     * result.
     */
    suspend operator fun invoke(unit: Unit) = customerService.fetchProfile().apply {
        when (this) {
            is Success -> {
                profileRepository.saveProfile(data)
                data.findActiveSubscription().also { subscription ->
                    if (subscription == null) {
                        analytics.track(AnalyticsEvent.NO_SUBSCRIPTION)
                    } else {
                        analytics.track(AnalyticsEvent.HAS_SUBSCRIPTION)
                    }
                }
            }
            is Failure -> Unit
        }

        when(this) {
            is Success -> {
                // A null adaPickup counts as off.
                val isAdaPickupOn = data.adaPickup?.equals(true) ?: false
                val isSavedToPrefs = preferenceStore.prefs.getBoolean(
                    "ada_pickup_pref_key", false)
                // This only sets the flag to true and never clears a preference that was saved
                // earlier.
                if (isAdaPickupOn && !isSavedToPrefs) {
                    preferenceStore.putBoolean("ada_pickup_pref_key", true)
                }
                // A profile with saved dietary preferences marks dietary filtering as already
                // seen.
                if (data.dietaryPreferences.isNotEmpty()) {
                    preferenceStore.putBoolean("has_seen_dietary_filtering", true)
                }
            }
            is Failure -> Unit
        }
    }.unwrap()

    override suspend fun execute(params: Unit): Any? = invoke(params)
}
