package com.bellavia

/*
 * The password screen's analytics (PasswordChangeViewModel): the screen it reports on load and the
 * outcome of the update button, sent through the analytics manager (AnalyticsTracker4).
 */

/** The screens of the account library's password flow, as reported on load. */
object LibraryAnalyticsConstant {
    const val ENTER_CURRENT_PASSWORD = "enter-current-password"
}

/**
 * How the password update ended, as PasswordChangeViewModel reports it (it names it LoadingState; that
 * name stays free for the other roles under it: WebViewContentKt's WebView state, the leaderboard's).
 */
enum class UpdateLoadingState {
    SUCCESS,
}

/** A screen of type [screenType] was loaded. */
class ScreenLoadEvent(val screenType: String) :
    AnalyticsEvent4("ScreenLoad", listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))

/** The update-password button was pressed; [result] is how it ended. */
class UpdatePasswordPressedEvent(val result: UpdateLoadingState) :
    AnalyticsEvent4("UpdatePasswordPressed", listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))

/** Reports that the screen [screenType] loaded, with the event [event] builds for it. */
fun AnalyticsTracker4.onScreenLoad(screenType: String, event: (String) -> AnalyticsEvent4) {
    track(event(screenType))
}

/** Reports the update-password button press and its [result]. */
fun AnalyticsTracker4.onUpdateButtonPressed(result: UpdateLoadingState) {
    track(UpdatePasswordPressedEvent(result))
}
