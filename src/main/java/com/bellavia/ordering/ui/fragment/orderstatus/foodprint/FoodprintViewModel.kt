/*
 * Keeps the foodprint screen's state in one StateHolder and publishes each of its fields as its
 * own deduplicated flow for the view to bind. On creation it starts two independent coroutines:
 * one asks the sustainability use case for the order's data and writes the outcome into the state,
 * and the other copies every auth-status emission into the state for as long as the view model
 * lives. The string holders and click handlers are fixed values built once at construction.
 */
package com.bellavia.ordering.ui.fragment.orderstatus.foodprint

import androidx.lifecycle.viewModelScope
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AuthStatusFlowUseCase
import kotlin.Pair as BundlePair
import com.bellavia.ClickCallback
import com.bellavia.FoodprintSegment
import com.bellavia.FoodprintState
import com.bellavia.LinkClickHandler
import com.bellavia.LoadState
import com.bellavia.ResultFailure
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.StateHolder
import com.bellavia.SustainabilityForOrderUseCase
import com.bellavia.bindState
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.data.network.model.sustainability.Sustainability
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import kotlinx.coroutines.launch
import java.util.Calendar

class FoodprintViewModel(
    private val authStatusFlowUseCase: AuthStatusFlowUseCase,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val sustainabilityForOrderUseCase: SustainabilityForOrderUseCase
) :
    BaseViewModel() {

    /**
     * The arguments are positional, so they must stay in the same order as FoodprintState's
     * constructor; the screen starts with loadState INITIAL and the ORDER segment selected.
     */
    private val state = StateHolder(
        FoodprintState(
            null,
            LoadState.INITIAL,
            false,
            null,
            null,
            null,
            null,
            FoodprintSegment.ORDER,
            false,
            false,
            false
        )
    )

    /**
     * Each flow below reads one field of the shared state and drops repeats, so a bound view is
     * notified only when its own field changes, not on every state update.
     */
    val segmentThisYearFlow = state
        .bindState { segmentThisYear }
        .distinctUntilChanged()

    val segmentLastYearFlow = state
        .bindState { segmentLastYear }
        .distinctUntilChanged()

    val segmentAllTimeFlow = state
        .bindState { segmentAllTime }
        .distinctUntilChanged()

    val metricsFlow = state
        .bindState { metrics }
        .distinctUntilChanged()

    val loadingFlow = state
        .bindState { loading }
        .distinctUntilChanged()

    val errorFlow = state
        .bindState { error }
        .distinctUntilChanged()

    val emptyFlow = state
        .bindState { empty }
        .distinctUntilChanged()

    val contentFlow = state
        .bindState { content }
        .distinctUntilChanged()

    val footerFlow = state
        .bindState { footer }
        .distinctUntilChanged()

    val linkFlow = state
        .bindState { link }
        .distinctUntilChanged()

    val refreshFlow = state
        .bindState { refresh }
        .distinctUntilChanged()

    val detailFlow = state
        .bindState { detail }
        .distinctUntilChanged()

    val titleFlow = state
        .bindState { title }
        .distinctUntilChanged()

    val visibleFlow = state
        .bindState { visible }
        .distinctUntilChanged()

    val actionFlow = state
        .bindState { action }
        .distinctUntilChanged()

    /**
     * The year is read once, when the view model is constructed, so the label keeps that year for
     * as long as this instance lives.
     */
    val thisYearSegmentHolder = StringResourceHolder(
        R.string.foodprint_segment_this_year,
        listOf(Calendar.getInstance().get(Calendar.YEAR)),
    )

    val metricsProvidedByHolder = StringResourceHolder(R.string.foodprint_metrics_provided_by)
    val linkItems = listOf(
        BundlePair("howGoodLink", LinkClickHandler(this, 1))
    )

    val learnMoreHolder = StringResourceHolder(R.string.foodprint_learn_more_at)
    val realFoodprintItems = listOf(
        BundlePair("realFoodPrint", LinkClickHandler(this, 0))
    )

    val clickCallback = ClickCallback(this, 4)

    /**
     * The two launches are separate, so the load does not wait behind the auth collection, which
     * suspends until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            loadSustainability()
        }

        viewModelScope.launch {
            authStatusFlowUseCase().collect { authStatus ->
                state.update { copy(authStatus = authStatus) }
            }
        }
    }

    private suspend fun loadSustainability() {
        // LOADING is written before the suspending call, so the UI can show progress while the
        // request runs.
        state.update { copy(loadState = LoadState.LOADING) }
        // A null orderId is sent to the use case as an empty string rather than skipping the
        // request.
        val orderId = state.value.orderId ?: ""
        val result = sustainabilityForOrderUseCase(orderId)
        if (result is ResultSuccess) {
            // The cast assumes a success always carries Sustainability; any other data type throws
            // inside this coroutine.
            val sustainability = result.data as Sustainability
            state.update { copy(sustainability = sustainability) }
        }
        // Any failure, an unknown error included, shows the error state
        if (result is ResultFailure) {
            state.update { copy(loadState = LoadState.ERROR) }
        }
    }
}
