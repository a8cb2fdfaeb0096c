/*
 * Drives a screen listing extras and achievements from one ExtrasState held in stateHolder. Each
 * displayed value is derived by an ExtrasSelectors entry or an ExtrasStateMapper and deduplicated
 * with distinctUntilChanged. Each resume launches a FetchExtras load and restarts the
 * ObserveExtras coroutine, keeping its Job so only the latest observer stays active. The click
 * listeners and the two mappers receive this view model and are told apart by an integer argument.
 */
package com.bellavia.ordering.ui.fragment.extras

import com.bellavia.ExtrasClickHandler
import com.bellavia.ExtrasSelectors
import com.bellavia.ExtrasState
import com.bellavia.ExtrasStateMapper
import com.bellavia.FetchExtras
import com.bellavia.GetAchievementsUseCase
import com.bellavia.RewardsExchangeAction
import com.bellavia.ColumnLayout
import com.bellavia.LoadState
import com.bellavia.MarkExtrasViewedUseCase
import com.bellavia.ObserveExtras
import com.bellavia.StateHolder
import androidx.lifecycle.LifecycleOwner
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ExtrasViewModel(
    val getExtrasUseCase: RewardsExchangeAction,
    val getAchievementsUseCase: GetAchievementsUseCase,
    private val markExtrasViewedUseCase: MarkExtrasViewedUseCase,
) : BaseViewModel() {

    /**
     * Starts with empty lists, zero, the multi-column layout and both load states at INITIAL, in
     * ExtrasState's argument order.
     */
    val stateHolder = StateHolder(
        ExtrasState(emptyList(), emptyList(), emptyList(), 0, ColumnLayout.MULTI_COLUMN, LoadState.INITIAL, LoadState.INITIAL, false, null, -1, false)
    )

    val extras = stateHolder.map(ExtrasSelectors.extras).distinctUntilChanged()

    val layoutMode = stateHolder.map(ExtrasSelectors.layoutMode).distinctUntilChanged()

    /**
     * Same ExtrasStateMapper class as emptyState, told apart only by the integer (1 here, 0
     * there).
     */
    val celebrationBanner = stateHolder.map(ExtrasStateMapper(this, 1)).distinctUntilChanged()

    val achievements = stateHolder.map(ExtrasSelectors.achievements).distinctUntilChanged()

    val pointsBalance = stateHolder.map(ExtrasSelectors.pointsBalance).distinctUntilChanged()

    val tierInfo = stateHolder.map(ExtrasSelectors.tierInfo).distinctUntilChanged()

    init {
        stateHolder.map(ExtrasSelectors.rewardsTitle).distinctUntilChanged()
    }

    val emptyState = stateHolder.map(ExtrasStateMapper(this, 0)).distinctUntilChanged()

    val rewardsHeader = stateHolder.map(ExtrasSelectors.rewardsHeader).distinctUntilChanged()

    val refreshing = stateHolder.map(ExtrasSelectors.refreshing).distinctUntilChanged()

    val footerText = stateHolder.map(ExtrasSelectors.footerText).distinctUntilChanged()

    val infoText = stateHolder.map(ExtrasSelectors.infoText).distinctUntilChanged()

    val derivedLoadingState = stateHolder.map(ExtrasSelectors.loadingState).distinctUntilChanged()

    /**
     * Told apart from extraClickListener only by the integer argument (1 here, 0 there).
     */
    val achievementClickListener = ExtrasClickHandler(this, 1)

    val extraClickListener = ExtrasClickHandler(this, 0)

    /**
     * Holds the running ObserveExtras launch so the next resume can cancel it.
     */
    private var observeJob: Job? = null

    /**
     * Every resume starts both a fresh fetch and a new observer launch, which replaces the
     * previous observer coroutine in this scope.
     */
    override fun onResume(owner: LifecycleOwner) {
        refreshExtras()
        observeJob?.cancel()
        observeJob = this.viewModelScope.launch(block = ObserveExtras(this, null))
    }

    fun refreshExtras() {
        // Not tied to observeJob: each call starts an independent fetch, so repeated calls can
        // overlap.
        this.viewModelScope.launch(block = FetchExtras(this, null))
    }
}
