/*
 * A single Function1 that runs one of several actions chosen by selector, each using the captured
 * Bundle. It can update a scan or redeem fragment, configure a navigation builder, test whether a
 * key is absent, or copy a cart state with an exchange result.
 */
package com.bellavia

import android.os.BaseBundle
import android.os.Bundle
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.ui.fragment.scanfab.RedeemRewardFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabFragment

class NavArgumentLambda(val selector: Int, val arguments: Bundle) : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        // A wrong item type for the chosen selector fails with a ClassCastException at the cast.
        when (selector) {
            0 -> {
                ScanPagerFragmentUpdate(0, arguments)(item as ScanFabFragment)
                return Unit
            }
            1 -> {
                ScanPagerFragmentUpdate(1, arguments)(item as RedeemRewardFragment)
                return Unit
            }
            2 -> {
                val navArgId = item as NavigationBuilder
                NavigationHelper.configure(navArgId, CaseSupplier2(arguments, 15))
                return Unit
            }
            // Selectors 3 and 4 behave the same: each returns true when the key is missing from
            // arguments, which suits a filter.
            3 -> {
                val key = item as String
                val containsKey = (arguments as BaseBundle).containsKey(key)
                return !containsKey
            }
            4 -> {
                val key = item as String
                val containsKey = (arguments as BaseBundle).containsKey(key)
                return !containsKey
            }
            else -> {
                // Every selector other than 0 to 4 ends here. The copied cart state takes the
                // result_from_exchange_details string, which is null when that key is absent.
                val toBuilder = item as CartState3
                val rewardExchangeRedeemed = arguments.getString("result_from_exchange_details")
                val builder = CartState3.copyDefault(toBuilder, null, 0, null, null, null, null, false, rewardExchangeRedeemed, 511)
                return builder
            }
        }
    }
}
