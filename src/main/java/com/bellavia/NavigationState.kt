package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * State of the extra details screen (RewardsExchangeViewModel): the extra it shows and the app
 * context it was opened in. The subtitle shows the end date, the second line the step of a
 * multi-step campaign; the action button shows when the extra has a call to action.
 */
data class NavigationState(val rewardsExtra: RewardsExtra, val appContext: AppContext) {
    val content: RewardsExtra get() = rewardsExtra
    val market: AppCountry get() = appContext.currentRestaurantCountry

    val primaryText: StringResourceHolder?
        get() = rewardsExtra.endDate?.let { StringResourceHolder(R.string.extras_expiration_date, listOf(it)) }

    val secondaryText: StringResourceHolder?
        get() = if (rewardsExtra.isMultiStepCampaign) StringResourceHolder(
            R.string.extras_multistep_descriptor,
            listOf(rewardsExtra.currentStep, rewardsExtra.totalNumberOfSteps, rewardsExtra.multiStepDescription)
        ) else null

    val isEnabled: Boolean get() = !rewardsExtra.ctaDestination.isNullOrEmpty()
}
