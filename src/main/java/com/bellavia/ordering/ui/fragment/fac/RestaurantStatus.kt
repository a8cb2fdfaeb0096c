package com.bellavia.ordering.ui.fragment.fac

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the status of a restaurant, indicating which services are available.
 * @param isPickupEnabled Whether pickup service is enabled at the restaurant.
 * @param isWalkUpEnabled Whether walk-up service is enabled at the restaurant.
 * @param isChipotlaneEnabled Whether ChipotLane service is enabled at the restaurant.
 * @param isDigitalKitchenEnabled Whether digital kitchen service is enabled at the restaurant.
 * @param isDineInAvailable Whether dine-in service is available at the restaurant.
 */
@Parcelize
data class RestaurantStatus(
    val isPickupEnabled: Boolean,
    val isWalkUpEnabled: Boolean,
    val isChipotlaneEnabled: Boolean,
    val isDigitalKitchenEnabled: Boolean,
    val isDineInAvailable: Boolean
): Parcelable
