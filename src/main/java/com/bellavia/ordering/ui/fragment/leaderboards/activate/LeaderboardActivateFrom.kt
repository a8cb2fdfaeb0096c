/*
 * Lists where leaderboard activation starts, pairing each entry point with a page name and its
 * site section.
 */
package com.bellavia.ordering.ui.fragment.leaderboards.activate

import androidx.annotation.Keep

@Keep
enum class LeaderboardActivateFrom(val webPageName: String, val siteSection: String) {
    REWARDS_EXTRAS("rewards:extras", "rewards"),
    REWARDS_LOGGED_IN("rewards:logged-in", "rewards"),
    HOME_CARD("home:logged-in", "home"),
    ACTIVATED("", "")
}
