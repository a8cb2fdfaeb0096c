/*
 * Wraps a RewardsExchangeOffersType as a list row. It is tied to the
 * row_rewards_store_offers_types layout and hands back the model as its payload.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import com.bellavia.ordering.R

class RewardsExchangeOffersViewType(@JvmField val model: RewardsExchangeOffersType) : ViewType {

    override fun getViewType(): Int {
        return R.layout.row_rewards_store_offers_types
    }

    override fun getPayload(): Any {
        return this.model
    }

    /**
     * Equality and hashCode rest only on model, so two wrappers of equal models are treated as the
     * same row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RewardsExchangeOffersViewType) {
            return false
        }
        return model == other.model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    override fun toString(): String {
        return "RewardsOnboardingViewType(model=$model)"
    }
}
