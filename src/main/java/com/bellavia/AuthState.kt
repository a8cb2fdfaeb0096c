package com.bellavia

import com.bellavia.data.network.model.customer.Profile

/**
 * isAuthenticated is null until known, separate from a confirmed false.
 */
data class AuthState(
    val isAuthenticated: Boolean? = null,
    val isEnrolledInLoyalty: Boolean = false,
    val profile: Profile? = null
)
