package com.bellavia

/**
 * What PickupPreferenceUseCase saves: the ADA pickup preference [enabled]; [localOnly] keeps it on
 * the device without saving it to the profile.
 */
data class PickupPreferenceRequest(
    val localOnly: Boolean,
    val enabled: Boolean,
)
