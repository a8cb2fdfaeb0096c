package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

/** What the consolidated rewards exchange screen reports to its view model (RewardsExchangeClickAction maps its callbacks to these). */
sealed class ConsolidatedRewardsExchangeEvent

/** An offer type's text was chosen as the filter (null: no filter, every offer). */
class RewardsExchangeTextEvent(val text: String?) : ConsolidatedRewardsExchangeEvent()

/** An offer was tapped. */
class RewardsExchangeOfferEvent(val offer: RewardsExchangeOffers) : ConsolidatedRewardsExchangeEvent()
