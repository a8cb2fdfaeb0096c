package com.bellavia

/**
 * The analytics manager. It keeps the trackers it is given (FullStory, Adobe, Branch, Airship)
 * and hands each event to the trackers whose provider the event names.
 */
class AnalyticsTracker4(
    val trackers: List<Tracker>,
    val fragmentRegistry: FragmentRegistry,
    val accountState: AccountState2,
) {
    fun track(event: AnalyticsEvent4) {
        for (tracker in trackers) {
            if (tracker.settings in event.providers) {
                tracker.initialize(event)
            }
        }
    }

    // A conversion goes to every provider as an event of its name; each tracker handles the ones it knows.
    fun trackConversion(name: ConversionName) {
        track(AnalyticsEvent4(name.name, AnalyticsProvider.entries))
    }

    // The account state records the login status that later events carry.
    fun updateSession(state: LoginSessionState) {
        accountState.onEvent(LoginStatusEvent(state.loggedIn))
    }
}
