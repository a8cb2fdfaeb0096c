/*
 * Holds one RewardsExtra together with the AppContext given at creation in an ExtraDetailsState.
 * It derives title, description, image and price text from that state through
 * ExtraDetailsSelectors, and on creation starts observing the app-context flow in viewModelScope.
 */
package com.bellavia.ordering.ui.fragment.extras.details.extra

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.EventChannel
import com.bellavia.ExtraDetailsSelectors
import com.bellavia.ExtraDetailsState
import com.bellavia.ObserveAppContextFlow
import com.bellavia.StateHolder
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch

class ExtraDetailsViewModel(
    extra: RewardsExtra,
    appContext: AppContext,
    private val appContextFlowUseCase: AppContextFlowUseCase,
) : BaseViewModel() {

    val stateHolder = StateHolder(
        initialState = ExtraDetailsState(
            extra = extra,
            appContext = appContext,
        )
    )

    val title = stateHolder.map(ExtraDetailsSelectors.title).distinctUntilChanged()

    val description = stateHolder.map(ExtraDetailsSelectors.description).distinctUntilChanged()

    val imageUrl = stateHolder.map(ExtraDetailsSelectors.imageUrl).distinctUntilChanged()

    val priceText = stateHolder.map(ExtraDetailsSelectors.priceText).distinctUntilChanged()

    val addToCartEvent = EventChannel<String>()

    /**
     * Carries a nullable message, so an event may arrive with no text.
     */
    val errorEvent = EventChannel<String?>()

    init {
        // Launched at construction, so it runs until viewModelScope is cleared.
        this.viewModelScope.launch(ObserveAppContextFlow(this, null))
    }
}
