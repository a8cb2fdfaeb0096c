/*
 * Extensions on NavigationBuilder that each log a navigation event and then append one command to
 * the builder's entries, so the list records requests in call order. Some of these call their
 * lambda more than once, so it should return the same result each time.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NavigationEvent
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import androidx.navigation.NavDirections
import com.bellavia.LogLevel2

// --- Top-Level Function Implementations ---
public fun NavigationBuilder.navigateUp() {
    LogEvent.d(
        "Navigation",
        NavigationEvent.NavigateUp
    )
    entries.add(NavigationCommand.NavigateUp)
}

public fun NavigationBuilder.popBackStack() {
    // Built with an explicit LogLevel2.DEBUG and sent with log(), unlike the others, which use
    // LogEvent.d.
    LogEvent(
        "Navigation",
        LogLevel2.DEBUG,
        NavigationEvent.PopBackstack
    ).log()
    entries.add(NavigationCommand.PopBackStack)
}

public fun NavigationBuilder.navigateBackTo(
    lambda: () -> PopBackStackToDestination
) {
    LogEvent.d(
        "Navigation",
        NavigationEvent.PopBackStackToDestination(
            lambda().toString()
        )
    )
    // The lambda runs three times: once for the log and once for each field.
    entries.add(
        PopBackStackToDestination(
            lambda().destinationId,
            lambda().inclusive
        )
    )
}

public fun NavigationBuilder.navigateExternal(
    lambda: () -> NavDirections
) {
    LogEvent.d(
        "Navigation",
        NavigationEvent.ExternalNavigation(
            lambda().toString()
        )
    )
    // The lambda is called again here, so the logged and appended directions come from separate
    // calls. 0 is passed where the full-screen error variant passes its fragment id.
    entries.add(NavigateToDirection(lambda(), 0))
}

public fun NavigationBuilder.navigateFullScreenError(
    lambda: () -> NavDirections
) {
    // The log text is this pair's toString, which shows the lambda object rather than the
    // directions it returns.
    val pair = Pair(R.id.fullScreenErrorFragment, lambda)
    LogEvent.d(
        "Navigation",
        NavigationEvent.ExternalNavigation(
            pair.toString()
        )
    )
    entries.add(
        NavigateToDirection(
            lambda(),
            R.id.fullScreenErrorFragment
        )
    )
}

public fun NavigationBuilder.navigateHome(
    tab: BottomNavTab,
    lambda: () -> NavDirections
) {
    // The lambda runs once, and the same HomeDestination feeds both the log and the entry.
    val event = HomeDestination(tab, lambda())
    LogEvent.d(
        "Navigation",
        NavigationEvent.HomeNavigation(
            event.toString()
        )
    )
    entries.add(HomeNavigation(event))
}
