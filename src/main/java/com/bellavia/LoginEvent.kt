/*
 * A "Login" analytics event carrying reward points, user ID and login type, tagged for the ADOBE
 * and FULL_STORY providers; toString lists only these three fields.
 */
package com.bellavia

data class LoginEvent(
    val rewardPoints: Int,
    val userID: String,
    val loginType: LoginType,
) : AnalyticsEvent4(
    "Login",
    listOf(*arrayOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))
) {
    override fun toString(): String {
        return "Login(rewardPoints=$rewardPoints, userID=$userID, loginType=$loginType)"
    }
}
