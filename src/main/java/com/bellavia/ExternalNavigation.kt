package com.bellavia

import androidx.navigation.NavDirections

/**
 * Holds the directions together with the id of the destination that was current when navigation
 * was requested.
 */
data class ExternalNavigation(val navDirections: NavDirections, val currentDestinationId: Int) :
    Navigation()
