/*
 * Runs one of two suspend actions through invoke, and the kind code that each subclass passes
 * decides which one. The preference action marks a network call in progress, sends the ADA setting
 * together with the guest flag, shows a snackbar for success or for any error other than
 * UnknownError, and then clears the flag. The bottom nav action reruns the recent-orders or
 * favorites repository only when its stored timestamp passes isRecentlyCreated.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R

/**
* [SavePreferencesLambda]
*   saves the ADA preference for the current [Profile], or asks
*   bottom nav to refresh recents or favorites
*/
sealed class SavePreferencesLambda(
    private val kind: Int,
    private val source: BaseViewModel,
    private val enabled: Boolean,
) {

    /** save the ADA preference */
    class SavePreferences(viewModel: ProfileEditViewModel, enabled: Boolean) : SavePreferencesLambda(0, viewModel, enabled)

    /** refresh recent and favorite orders for bottom nav */
    class SyncBottomNav(viewModel: BottomNavViewModel) : SavePreferencesLambda(1, viewModel, false)


    suspend operator fun invoke() {
        /**
         * SavePreferences passes kind 0 and SyncBottomNav passes kind 1, so each cast matches the
         * view model that its subclass received.
         */
        when (kind) {
            0 -> savePreference(source as ProfileEditViewModel)
            else -> syncBottomNav(source as BottomNavViewModel)
        }
    }

    private suspend fun SavePreferencesLambda.savePreference(e: ProfileEditViewModel) {
        // This is read once before the call, so the guest-only option update after success follows
        // the profile state from the start.
        val isGuestStart = e.store.state.value.profile?.isGuest.orFalse()
        e.store.setState { copy(inProgressNetworkCall = true) }
        val response = e.localeProvider.execute(AdaPreferenceParams(isGuestStart, enabled))
        if (response is ApiSuccess<*>) {
            e.showStandardSnackBar(R.string.ada_preference_successful_save)
            if (isGuestStart) e.store.setState { copy(options = options.copy(forSaveForLater = enabled)) }
            e.events.post(PreferenceSavedEvent(enabled))
        }
        if (response is ApiError && response.error !is UnknownError) {
            e.showStandardSnackBar(R.string.ada_preference_failed_to_save)
        }
        e.store.setState { copy(inProgressNetworkCall = false) }
    }

    private suspend fun SavePreferencesLambda.syncBottomNav(e: BottomNavViewModel) {
        val recentTimeStamp = e.analyticsTracker.getValue("recent_time_stamp")
        val favoriteTimeStamp = e.analyticsTracker.getValue("fav_time_stamp")
        val shouldUpdateRecentOrders = e.isRecentlyCreated(recentTimeStamp)
        val shouldUpdateFavorites = e.isRecentlyCreated(favoriteTimeStamp)
        if (shouldUpdateRecentOrders) { e.navRepository.execute(true) }
        if (shouldUpdateFavorites) { e.cartRepository.execute(true) }
    }

}
