/*
 * Drives the rewards history screen from one state object held in a StateHolder, which starts from
 * the default app context and an INITIAL load state. Each exposed stream maps that state through a
 * mapper and drops repeats of the same value. The activity history comes from a pager that reads
 * through a remote mediator and a paging source provider. That paged flow is cached in the view
 * model scope, wrapped with start, completion and error actions, shared, and then combined with
 * the isLoading flag. The final init block launches three observer tasks, each given this view
 * model.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange.history

import com.bellavia.ActivitiesRemoteMediator
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.CachingFlowBlock
import com.bellavia.CatchFlow
import com.bellavia.DialogState
import com.bellavia.FlowAdapter
import com.bellavia.FlowBuilders
import com.bellavia.FlowOperators
import com.bellavia.FlowSentinel
import com.bellavia.GetActivitiesPagerUseCase
import com.bellavia.GetActivitiesUseCase
import com.bellavia.GetPointsUseCase
import com.bellavia.HistoryActions
import com.bellavia.LoadState
import com.bellavia.LoadingPagingCombiner
import com.bellavia.ObserveAppContextTask
import com.bellavia.ObservePagesTask
import com.bellavia.ObservePointsTask
import com.bellavia.OnCompletionFlow
import com.bellavia.OnStartFlow
import com.bellavia.PageConfig
import com.bellavia.PagerBuilder
import com.bellavia.PagingCacheAction
import com.bellavia.PagingCompletionAction
import com.bellavia.PagingErrorAction
import com.bellavia.PagingSourceProvider
import com.bellavia.PagingStartAction
import com.bellavia.RewardsHistoryMappers
import com.bellavia.RewardsHistoryState
import com.bellavia.SafeFlow
import com.bellavia.StateHolder
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow

class RewardsHistoryViewModel(
    defaultAppContext: AppContext,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val getPointsUseCase: GetPointsUseCase,
    val getActivitiesUseCase: GetActivitiesUseCase,
    getActivitiesPagerUseCase: GetActivitiesPagerUseCase
) : BaseViewModel(), HistoryActions {

    /**
     * Every derived stream in this class maps from this holder, so one update to uiState can reach
     * several observers at once.
     */
    val uiState = StateHolder(
        RewardsHistoryState(defaultAppContext, false, 0, null, 0, 0, LoadState.INITIAL)
    )
    val isLoading = MutableStateFlow(false)
    /**
     * distinctUntilChanged keeps the points stream from re-emitting when some other part of the
     * state changes and the points stay the same.
     */
    val pointsState = uiState.map(RewardsHistoryMappers.points).distinctUntilChanged()

    init {
        uiState.map(RewardsHistoryMappers.activities).distinctUntilChanged()
    }

    val pagesState = uiState.map(RewardsHistoryMappers.pages).distinctUntilChanged()
    val emptyState = uiState.map(RewardsHistoryMappers.empty).distinctUntilChanged()

    /**
     * Sends a dialog with a title, a message and only a positive "okay" button through
     * dialogEvents, so no negative action is offered.
     */
    override fun showUnavailableDialog() {
        val dialog = DialogState(
            title = StringResourceHolder(R.string.previous_history),
            message = StringResourceHolder(R.string.rewards_history_unavailable_desc),
            positiveButton = StringResourceHolder(R.string.okay)
        )
        dialogEvents.send(dialog)
    }

    // Paged activity history, cached in the view model scope and combined with the loading flag
    val activitiesPagingFlow = run {
        val dependencies = getActivitiesPagerUseCase.dependencies
        // The remote mediator and the source provider take their database, api and dao from the
        // same dependencies object, so both read and write one store.
        val pagedFlow = PagerBuilder(
            PageConfig(24),
            ActivitiesRemoteMediator(dependencies.database, dependencies.api, dependencies.dao),
            PagingSourceProvider(dependencies, 18)
        ).flow
        val scope = this.viewModelScope
        // Binding the cache action to viewModelScope ties the cached pages to this view model's
        // lifetime rather than to any one collector.
        val cacheAction = PagingCacheAction(null, scope, null, 0)
        val sentinel = FlowSentinel.value
        val cachedFlow = FlowBuilders.fromBlock(CachingFlowBlock(pagedFlow, cacheAction, null))
        // The start action is attached to the cached flow, so it runs against cached paging data
        // rather than the raw pager flow.
        val startedFlow = OnStartFlow(cachedFlow, PagingStartAction(0, null), null)
        val adaptedFlow = FlowAdapter(SafeFlow(startedFlow), 1)
        // The completion action wraps the adapted SafeFlow, and CatchFlow then wraps the
        // completion, so errors reach PagingErrorAction only after the completion handling.
        val completedFlow = OnCompletionFlow(PagingCompletionAction(2, null), adaptedFlow)
        // LoadingPagingCombiner receives this view model and merges the latest isLoading value
        // with the latest value of the shared paging flow.
        FlowOperators.combineLatest(
            isLoading,
            FlowOperators.shareIn(CatchFlow(completedFlow, PagingErrorAction(0, null, null)), scope),
            LoadingPagingCombiner(this, null)
        )
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these tasks start
     * only after uiState, the derived streams and activitiesPagingFlow all exist.
     */
    init {
        this.viewModelScope.launch(block = ObserveAppContextTask(this, null))
        this.viewModelScope.launch(block = ObservePointsTask(this, null))
        this.viewModelScope.launch(block = ObservePagesTask(this, null))
    }
}
