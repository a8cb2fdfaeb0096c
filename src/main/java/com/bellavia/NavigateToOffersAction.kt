/*
 * Applies offers navigation to a NavigationBuilder that arrives as an untyped argument and throws
 * ClassCastException for any other type.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

class NavigateToOffersAction(
    private val index: Int,
    private val values: RewardsExchangeOffers
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val graph = p1 as NavigationBuilder
        // Indexes 0 and 1 pass through, and every other value becomes 2; for example, index 7
        // configures OffersDestinationLambda(2, values).
        when (index) {
            0 -> NavigationHelper.configure(graph, OffersDestinationLambda(0, values))
            1 -> NavigationHelper.configure(graph, OffersDestinationLambda(1, values))
            else -> NavigationHelper.configure(graph, OffersDestinationLambda(2, values))
        }
    }
}
