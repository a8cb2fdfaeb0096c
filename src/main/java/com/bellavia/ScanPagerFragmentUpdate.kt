package com.bellavia

import android.os.Bundle
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.ui.fragment.scanfab.RedeemRewardFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabFragment

/**
 * The scan pager's fragment updates (NavArgumentLambda cases 0 and 1): kind 0 hands
 * the page's bundle to its ScanFabFragment, kind 1 sets the RedeemRewardFragment's offer from it.
 */
class ScanPagerFragmentUpdate(val kind: Int, val arguments: Bundle) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        if (kind == 0) {
            (item as ScanFabFragment).handleScanData(arguments)
        } else {
            // Throws if the bundle has no parcelable offer under that key.
            (item as RedeemRewardFragment).rewardsExchangeOffers =
                arguments.safeParcelable<RewardsExchangeOffers>("reward_exchange_offer")!!
        }
    }
}
