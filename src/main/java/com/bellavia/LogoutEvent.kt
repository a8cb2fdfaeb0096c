/*
 * Logout analytics event for two providers, carrying the login type, which is all that toString
 * shows.
 */
package com.bellavia

data class LogoutEvent(
    val loginType: LoginType
) : AnalyticsEvent4(
    name = "Logout",
    providers = setOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY)
) {
    override fun toString(): String = "Logout(loginType=$loginType)"
}
