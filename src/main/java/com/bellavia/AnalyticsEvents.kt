package com.bellavia

/**
 * Analytics events without data that the view models track by name.
 */
object AnalyticsEvents {
    /** The no-network screen's retry (its one action). */
    @JvmField
    val RETRY = AnalyticsEvent4("Retry", listOf(AnalyticsProvider.ADOBE))

    /** The loaded profile has no active subscription (PickupPreferenceLoader). */
    @JvmField
    val NO_SUBSCRIPTION = AnalyticsEvent4("NoSubscription", listOf(AnalyticsProvider.ADOBE))

    /** The loaded profile has an active subscription (PickupPreferenceLoader). */
    @JvmField
    val HAS_SUBSCRIPTION = AnalyticsEvent4("HasSubscription", listOf(AnalyticsProvider.ADOBE))

    /** A fulfilment type (pickup or delivery) chosen on the home screen. */
    @JvmField
    val FULFILMENT_TYPE_SELECTED = AnalyticsEvent4("FulfilmentTypeSelected", listOf(AnalyticsProvider.ADOBE))

    /** The dietary preferences were saved (GuestDietaryTagsSaver: on the profile or for the guest). */
    @JvmField
    val DIETARY_TAGS_SAVED = AnalyticsEvent4("DietaryTagsSaved", listOf(AnalyticsProvider.ADOBE))

    /** The home hub was reset to its first tab (HomeNavViewModel.resetHomeHub). */
    @JvmField
    val HOME_HUB_RESET = AnalyticsEvent4("HomeHubReset", listOf(AnalyticsProvider.ADOBE))
}
