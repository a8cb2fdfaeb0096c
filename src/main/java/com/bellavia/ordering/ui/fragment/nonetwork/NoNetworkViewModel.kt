package com.bellavia.ordering.ui.fragment.nonetwork

import com.bellavia.AnalyticsEvents
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.FlowOps
import com.bellavia.GetRewardsFlowUseCase
import com.bellavia.NoNetworkDirections
import com.bellavia.NoNetworkInitJob
import com.bellavia.NoNetworkSecondaryInitJob
import com.bellavia.NoNetworkState
import com.bellavia.RetryListener
import com.bellavia.ScanFabAvailabilityFlowUseCase
import com.bellavia.StateStore
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Screen model shown when there is no network; it offers a retry that navigates away.
 */
class NoNetworkViewModel(
    val scanFabAvailabilityFlowUseCase: ScanFabAvailabilityFlowUseCase,
    val getRewardsFlowUseCase: GetRewardsFlowUseCase,
    val analyticsManager: AnalyticsManager
) : BaseViewModel(), RetryListener {
    /**
     * Title, message and button label come from this one store; it starts with a null first field
     * and both flags false.
     */
    val screenState = StateStore(NoNetworkState(null, false, false))

    /**
     * Wrapped in distinct so an unchanged title does not emit again when other fields change.
     */
    val titleState = FlowOps.distinct(FlowOps.mapValues(screenState) { it.title })

    val messageState = FlowOps.distinct(FlowOps.mapValues(screenState) { it.message })

    val buttonState = FlowOps.distinct(FlowOps.mapValues(screenState) { it.buttonLabel })

    init {
        // Both init jobs start together on the view model scope, and neither waits for the other.
        this.viewModelScope.launch(block = NoNetworkInitJob(this, null))
        this.viewModelScope.launch(block = NoNetworkSecondaryInitJob(this, null))
    }

    override fun onRetry() {
        // The retry event is tracked before navigating, so it is recorded even if the navigation
        // call throws.
        analyticsManager.trackEvent(AnalyticsEvents.RETRY)
        navController.navigate(
            NoNetworkDirections.retryDirection()
        )
    }
}
