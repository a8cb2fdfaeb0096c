/*
 * Holds login, profile, permission and filter flags and derives display values once, in init, from
 * the profile and per-country resources. Consent link labels and URLs come from the base country's
 * resources, while the accessible shelf text comes from the current restaurant country's
 * resources.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class PersonalAndPreferencesState(val appContext: AppContext, val progress: Boolean, val userProfile: Profile?, val loyaltyIsEnrolled: Boolean, val isLoggedIn: Boolean, val locationPermissionIsSet: Boolean, val notificationPermissionIsSet: Boolean, val isGuestAdaPickupEnabled: Boolean, val hasDietaryFilters: Boolean, val birthday: String) : AchievementState {
    val adaPickupVisible: Boolean
    val hasProfileName: Boolean
    val consentOptions: List<PrivacyItemData>
    val stringResources: StringResourceHolder
    val isAdaEnabled: Boolean

    init {
        val currentResources = ResourceProvider2.forCountry(appContext.currentRestaurantCountry)
        val baseResources = ResourceProvider2.forCountry(appContext.baseCountry)
        // Only a logged-in profile not marked guest uses its own bottomShelfPreference, with null
        // counting as false. A null profile counts as a guest here, so it falls back to
        // isGuestAdaPickupEnabled.
        adaPickupVisible = if (!BooleanUtils.orTrue(userProfile?.isGuest) && isLoggedIn) {
            BooleanUtils.orFalse(userProfile?.bottomShelfPreference)
        } else {
            isGuestAdaPickupEnabled
        }
        // True only when the profile is not marked guest and has a non-empty dateOfBirth. A null
        // profile gives false through the empty check.
        hasProfileName = !BooleanUtils.orFalse(userProfile?.isGuest) && !userProfile?.dateOfBirth.isNullOrEmpty()
        val labels = baseResources.misc
        val urls = baseResources.urls
        // The last entry carries "ketch" in the URL slot and has an icon. The other three have no
        // icon.
        consentOptions = listOf(PrivacyItemData(labels.termsOfUseLabel, urls.termsOfUseUrl, null), PrivacyItemData(labels.privacyPolicyLabel, urls.privacyPolicyUrl, null), PrivacyItemData(labels.rewardsTermsLabel, urls.rewardsTermsUrl, null), PrivacyItemData(labels.privacyChoicesLabel, "ketch", R.drawable.ic_privacy_options_ccpa))
        stringResources = currentResources.misc.accessibleShelfLabel
        isAdaEnabled = appContext.getFeatures().isAdaFeatureEnabled() && isLoggedIn
    }

    /**
     * copy calls the primary constructor, so init runs again and every derived value is
     * recomputed.
     */
    fun withProgress(progress: Boolean): PersonalAndPreferencesState = copy(progress = progress)
}
