package com.bellavia

import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * FulfilmentViewModel2's home page view (DispatchSuspendLambda2's case 3): the home
 * page event is sent once for a signed-in customer and once for a guest, on the same "home seen"
 * flags and event as the bottom navigation's home tab tracking (TabSelectionTracker).
 */
class HomeScreenViewCoroutine(val viewModel: FulfilmentViewModel2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val tracker = TabSeenStore(viewModel.featureFlags)
        // A result that is not a success counts as a guest.
        val loggedIn = ResponseUtils.getOrDefault(viewModel.storeLocator.execute(Unit), false) as Boolean
        // The home screen view is tracked only once: if already recorded nothing is sent or
        // recorded again.
        if (!tracker.isEnabled(TabNames.home, loggedIn)) {
            val screenName = "HOME".lowercase(Locale.ROOT)
            val pageName = if (loggedIn) "home:logged-in" else "home:guest"
            viewModel.eventLogger.track(BottomNavEvent(screenName, pageName, false))
            tracker.setEnabled(TabNames.home, true, loggedIn)
        }
    }
}
