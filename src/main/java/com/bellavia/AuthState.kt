package com.bellavia

import com.bellavia.data.network.model.customer.Profile

/**
 * isAuthenticated is null until known, separate from a confirmed false.
 */
data class AuthState(
    val isAuthenticated: Boolean? = null,
    val isEnrolledInLoyalty: Boolean = false,
    val profile: Profile? = null,
    // The checkout's selected payment card position (CheckoutViewModel3.launchIfIdle; the twin's onCardSelected).
    val selectedIndex: Int? = null
)
