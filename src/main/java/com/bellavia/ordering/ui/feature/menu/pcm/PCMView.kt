/*
 * Display calls that a view model makes to switch the PCM meals screen between its list, empty,
 * no-restaurant, retry-error and loading states.
 */
package com.bellavia.ordering.ui.feature.menu.pcm

import com.bellavia.ordering.model.order.pcm.PCMMeal
import com.bellavia.ordering.ui.feature.base.Contract

interface PCMView : Contract.View {

    fun showPCMList(mealsList: List<PCMMeal>)

    fun showFullScreenLoadingIndicator(shouldShow: Boolean)

    fun showLoadingIndicator(toShow: Boolean)

    fun showNoRestaurantSelectedState()

    fun showMealsEmptyState()

    fun showMealsRetryError()

}
