/*
 * Use case that loads the customer profile and, on success, brings local state in line with it: it
 * saves the profile, tracks whether an active subscription exists, and sets two preference flags.
 * execute delegates to loadProfile, whose apply block runs these side effects and returns the
 * ApiResult itself, so callers get success or failure unchanged. A Failure result triggers none of
 * the side effects.
 */
package com.bellavia

import com.bellavia.ApiSuccess
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.Subscription

class PickupPreferenceLoader(
    private val profileRepository: ProfileRepository,
    private val customerService: ProfileRepository,
    private val analytics: AnalyticsTracker4,
    private val preferenceStore: PreferencesStore
) : UseCase<Unit, Any?>() {
    /**
     * Fetches the profile, stores it and records analytics on success, then returns the result.
     */
    suspend fun loadProfile(unit: Unit) = (customerService.executeSuspend { customerService.api.getProfile() } as ApiResult<Profile>).apply {
        when (this) {
            is ApiSuccess -> {
                profileRepository.saveProfile(data)
                // Each successful load tracks exactly one of the two subscription events.
                data.findActiveSubscription().also { subscription ->
                    if (subscription == null) {
                        analytics.track(AnalyticsEvents.NO_SUBSCRIPTION)
                    } else {
                        analytics.track(AnalyticsEvents.HAS_SUBSCRIPTION)
                    }
                }
            }
            is Failure -> Unit
        }

        when(this) {
            is ApiSuccess -> {
                // The preference is nullable, and both null and false count as off.
                val isAdaPickupOn = data.bottomShelfPreference?.equals(true) ?: false
                val isSavedToPrefs = preferenceStore.prefs.getBoolean(
                    "ada_pickup_pref_key", false)
                // The flag is only ever turned on here. A profile with the preference off leaves
                // an earlier true in place, and a flag that is already true is not written again.
                if (isAdaPickupOn && !isSavedToPrefs) {
                    preferenceStore.putBoolean("ada_pickup_pref_key", true)
                }
                // This is also one-way: any dietary tag marks filtering as seen, and an empty tag
                // list leaves the flag as it was.
                if (data.dietaryTags.isNotEmpty()) {
                    preferenceStore.putBoolean("has_seen_dietary_filtering", true)
                }
            }
            is Failure -> Unit
        }
    }

    override suspend fun execute(params: Unit): Any? = loadProfile(params)
}

/** The profile's first active subscription (subscribed or pending), or null. */
fun Profile.findActiveSubscription(): Subscription? = subscriptions.firstOrNull { it.isActive() }
