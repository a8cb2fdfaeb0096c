package com.bellavia

import androidx.navigation.NavDirections

/**
 * Navigate with [direction]; a non-zero [destinationId] skips the step when that destination is
 * already showing.
 */
data class NavigateToDirection(val direction: NavDirections, val destinationId: Int) : NavigationCommand()
