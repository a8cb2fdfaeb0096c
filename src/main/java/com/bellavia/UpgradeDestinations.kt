package com.bellavia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bellavia.ordering.R

/** The full-screen error's way to the upgrade screen (the graph's global action_to_upgrade). */
object UpgradeDestinations {
    fun createProfileNavToUpgrade(): NavDirections = ActionOnlyNavDirections(R.id.action_to_upgrade)
}

/** The upgrade click the full-screen error tracks. */
object UpgradeEvents {
    val UPGRADE_CLICK = AnalyticsEvent4("UpgradeClick", listOf(AnalyticsProvider.ADOBE))
}
