/*
 * NavigationCommand carrying NavDirections and an Int currentDestinationId; equality compares
 * both.
 */
package com.bellavia

import androidx.navigation.NavDirections
import com.bellavia.NavigationCommand

data class ExternalNavigation(val navDirections: NavDirections, val currentDestinationId: Int) :
    NavigationCommand()
