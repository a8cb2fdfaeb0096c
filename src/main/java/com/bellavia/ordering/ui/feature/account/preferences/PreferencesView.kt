/*
 * Declares the calls PreferencesViewModel makes on its screen: one query, hasLocationPermission,
 * plus display callbacks that PreferencesFragment implements.
 */
package com.bellavia.ordering.ui.feature.account.preferences

import com.bellavia.ordering.ui.feature.base.Contract

interface PreferencesView : Contract.View {
    fun hasLocationPermission(): Boolean
    fun showLoadingIndicator(toShow: Boolean)
    fun showLocationPermissionState(isEnabled: Boolean)
    fun showNotificationPermissionState()
    fun showHapticFeedbackState(isEnabled: Boolean)
    fun showSubscriptionPreference()
    fun showEmailSubscriptionState(isSubscribed: Boolean)
    fun showSmsSubscriptionState(isSubscribed: Boolean)
    /**
     * The code is 0, 1 or 2; the fragment shows nothing for other values.
     */
    fun showLocationPreference(locationPreference: Int)
    fun showLoyaltyEnrolledState(toShow: Boolean)
    fun userLoggedOut()
    fun showLogout()
}
