package com.bellavia

/**
 * The analytics session's login state, as the login refresh hands it to
 * [AnalyticsTracker4.updateSession].
 */
sealed class LoginSessionState(val loggedIn: Boolean)

object LoggedInState : LoginSessionState(true)

object LoggedOutState : LoginSessionState(false)
