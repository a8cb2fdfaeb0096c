package com.bellavia

import com.bellavia.CardRepository as FindAppContextHolder
import com.bellavia.PointsRefreshCoroutine as CartUseCase

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RewardsHistoryViewModel(
    application: AppContext,
    val historyRepository: FindAppContextHolder,
    val accountRepository: CartUseCase,
    val configRepository: ActionRunner2,
    cartRepository: CartRepository,
) : BaseViewModel(), Releasable {

    /**
     * History starts empty with a zero balance and INITIAL load status; the later flows read from
     * this single state holder.
     */
    val state = ObservableState(HistoryState(application, false, 0, null, 0, 0, LoadStatus.INITIAL))

    val isLoading = MutableStates.of(false)

    val orderHistory = FlowMapping.hold(FlowMapping.select(state) { it.orderHistory })

    init {
        // The held result is never stored, so this init only builds the mapping as a side effect.
        FlowMapping.hold(FlowMapping.select(state) { it.orderHistory.isEmpty() })
    }

    val rewardsBalance = FlowMapping.hold(FlowMapping.select(state) { it.rewardsBalance })
    val pointsState = FlowMapping.hold(FlowMapping.select(state) { it.pointsState })

    val stateFlow: CombinedFlow

    /**
     * Builds the paged history flow: pager, then cached in the view model scope, mapped,
     * error-caught and shared with replay of 1.
     */
    init {
        val history = cartRepository.history
        // Page size is 24, while the source factory gets 28.
        val pageConfig = PageConfig(24)
        val database = history.database
        val api = history.api
        val cache = history.cache
        val mediator = HistoryMediator(cache, api, database)
        val sourceFactory = HistorySourceFactory(history, 28)
        val factoryWrapper = SourceFactoryWrapper(sourceFactory, null, 0)
        val pager = HistoryPager(factoryWrapper, pageConfig, mediator)
        val scope = this.viewModelScope
        val pages = pager.flow
        val collectBlock = ScopedCollectBlock(null, scope, 2)
        val cachedPages = FlowBuilders.create(CachedFlowBlock(pages, collectBlock, null))
        val mapBlock = PageMapBlock(3, 1, null)
        val mappedPages = MappedFlow(cachedPages, mapBlock, null)
        val resultFlow = ResultFlow(mappedPages)
        val stage = FlowStage(resultFlow, 0)
        val startBlock = StartBlock(2, 1, null)
        val startedFlow = StartedFlow(stage, startBlock)
        val errorBlock = TriSuspendBlock(3, 0, null)
        val sharedPages = FlowSharing.share(CatchingFlow(startedFlow, errorBlock), scope, StartPolicies.standard, 1)
        val combiner = MonthRangeLabelLambda(this, null)
        // The screen state combines the loading flag with the shared pages through the combiner.
        stateFlow = CombinedFlow(isLoading, sharedPages, combiner, 0)
        // Three coroutines are started in the view model scope, one for each block index 0, 1 and
        // 2.
        this.viewModelScope.launch(block = RewardsHistoryLaunchBlock(this, null, 0))
        this.viewModelScope.launch(block = RewardsHistoryLaunchBlock(this, null, 1))
        this.viewModelScope.launch(block = RewardsHistoryLaunchBlock(this, null, 2))
    }

    /**
     * Releasing posts a dialog saying the previous history is unavailable.
     */
    override fun release() {
        dialogEvents.post(DialogState(
            title = StringResourceHolder(R.string.previous_history),
            message = StringResourceHolder(R.string.rewards_history_unavailable_desc),
            positiveButton = StringResourceHolder(R.string.okay),
        ))
    }
}
