package com.bellavia

/** The ADA pickup preference was saved to the profile with this value (PickupPreferenceUseCase). */
data class PickupPreferenceChanged(
    val enabled: Boolean,
) : AnalyticsEvent4("PickupPreferenceChanged", listOf(AnalyticsProvider.ADOBE))
