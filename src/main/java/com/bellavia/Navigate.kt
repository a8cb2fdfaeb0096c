package com.bellavia

/**
 * Navigation inside the home screen's own graph to [destinationId] (an id with its arguments);
 * TopLevelHomeFragment's navigation collector carries it out.
 */
data class Navigate(val destinationId: NavDestinationId) : NavigationCommand()
