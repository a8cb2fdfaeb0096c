/*
 * Turns a callback argument into a view-model event: kind 0 wraps a nullable String in a text
 * event, and any other kind casts the argument to offers.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

class RewardsExchangeClickAction(
	val viewModel: ConsolidatedRewardsExchangeViewModel, val kind: Int
) : Function1<Any?, Any?> {
	override fun invoke(obj: Any?): Any? {
		when (kind) {
			0 -> viewModel.onEvent(RewardsExchangeTextEvent(obj as String?))
			else -> viewModel.onEvent(RewardsExchangeOfferEvent(obj as RewardsExchangeOffers))
		}
		return Unit
	}
}
