/*
 * Builds a route from the two flags, logs it as an internal navigation event, then appends it to
 * the builder's entries, one route per call.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NavigationEvent

import kotlin.Unit
import com.bellavia.NavigationBuilder
import com.bellavia.KetchPrivacyPreferences as NavRoute

class NavigationLambda3(val singleTop: Boolean, val restoreState: Boolean) : Function1<NavigationBuilder, Unit> {
    override fun invoke(navigationScope: NavigationBuilder) {
        val route: NavRoute = NavRoute(singleTop, restoreState)

        LogEvent.d(
            "Navigation",
            NavigationEvent.InternalNavigation(route.toString())
        )

        navigationScope.entries += route
    }
}
