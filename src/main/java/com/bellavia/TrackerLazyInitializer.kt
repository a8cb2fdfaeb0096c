package com.bellavia

import com.adobe.marketing.mobile.optimize.DecisionScope
import com.bellavia.ordering.R

/**
 * Builds one of the Adobe tracker's decision scopes by [kind], from the scope's setting in the
 * app's config (R.string.adobe_scope_*): 0 banner, 1 order, 2 hero, 3 home, 4 rewards, 5 checkout,
 * 6 menu.
 */
class TrackerLazyInitializer(val tracker: AdobeAnalyticsTracker, val kind: Int) : () -> DecisionScope {
    override fun invoke(): DecisionScope {
        val setting = when (kind) {
            0 -> R.string.adobe_scope_banner
            1 -> R.string.adobe_scope_order
            2 -> R.string.adobe_scope_hero
            3 -> R.string.adobe_scope_home
            4 -> R.string.adobe_scope_rewards
            5 -> R.string.adobe_scope_checkout
            else -> R.string.adobe_scope_menu
        }
        return DecisionScope(tracker.application.getString(setting))
    }
}
