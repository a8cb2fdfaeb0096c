package com.bellavia.ordering.ui.fragment.extras

import com.bellavia.CoroutineLauncher
import com.bellavia.ExtrasClickHandler
import com.bellavia.ExtrasSelectors
import com.bellavia.ExtrasState
import com.bellavia.ExtrasStateMapper
import com.bellavia.FetchExtras
import com.bellavia.FlowUtils
import com.bellavia.GetAchievementsUseCase
import com.bellavia.GetExtrasUseCase
import com.bellavia.LayoutMode
import com.bellavia.LoadState
import com.bellavia.MarkExtrasViewedUseCase
import com.bellavia.ObserveExtras
import com.bellavia.StateHolder
import com.bellavia.aj6
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope

/**
 * Both load states start as INITIAL and every list starts empty, so the derived values reflect an
 * empty screen until the fetch completes.
 */
class ExtrasViewModel(
    private val getExtrasUseCase: GetExtrasUseCase,
    private val getAchievementsUseCase: GetAchievementsUseCase,
    private val markExtrasViewedUseCase: MarkExtrasViewedUseCase,
) : BaseViewModel() {

    val stateHolder = StateHolder(
        ExtrasState(emptyList(), emptyList(), 0, LayoutMode.MULTI_COLUMN, LoadState.INITIAL, LoadState.INITIAL)
    )

    val extras = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.extras))

    val layoutMode = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.layoutMode))

    /**
     * The two handler instances created with this view model and an index differ only by that
     * index. Index 1 feeds the banner here, and index 0 feeds the empty state below.
     */
    val celebrationBanner = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasStateMapper(this, 1)))

    val achievements = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.achievements))

    val pointsBalance = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.pointsBalance))

    val tierInfo = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.tierInfo))

    /**
     * The derived value is created but never stored, so nothing in this class reads it.
     */
    init {
        FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.rewardsTitle))
    }

    val emptyState = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasStateMapper(this, 0)))

    val rewardsHeader = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.rewardsHeader))

    val refreshing = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.refreshing))

    val footerText = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.footerText))

    val infoText = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.infoText))

    val derivedLoadingState = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, ExtrasSelectors.loadingState))

    /**
     * The achievement and extra listeners share one handler type and are told apart only by their
     * index.
     */
    val achievementClickListener = ExtrasClickHandler(this, 1)

    val extraClickListener = ExtrasClickHandler(this, 0)

    /**
     * Every resume starts both a fresh fetch and a new observer launch, so each resume adds
     * another observer coroutine in this scope.
     */
    override fun b0(owner: aj6) {
        refreshExtras()
        CoroutineLauncher.launch(this.viewModelScope, ObserveExtras(this, null))
    }

    fun refreshExtras() {
        CoroutineLauncher.launch(this.viewModelScope, FetchExtras(this, null))
    }
}
