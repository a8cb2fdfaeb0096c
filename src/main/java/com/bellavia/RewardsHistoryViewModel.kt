package com.bellavia

import com.bellavia.CardRepository
import com.bellavia.PointsRefreshCoroutine
import com.bellavia.data.network.model.loyalty.paging.ActivitiesRemoteMediator

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class RewardsHistoryViewModel(
    application: AppContext,
    val historyRepository: CardRepository,
    val accountRepository: PointsRefreshCoroutine,
    val configRepository: ActionRunner2,
    cartRepository: LoyaltyManager,
) : BaseViewModel(), Releasable {

    /**
     * History starts empty with a zero balance and INITIAL load status; the later flows read from
     * this single state holder.
     */
    val state = ObservableState(HistoryState(application, false, 0, null, 0, 0, LoadStatus.INITIAL))

    /** Whether the list has reached the end of the history (the list's append end-of-pagination flag). */
    val isLoading = MutableStateFlow(false)

    /** How many history rows the list shows. */
    val orderHistory = state.map { it.totalItems }.distinctUntilChanged()

    init {
        // The held result is never stored, so this init only builds the mapping as a side effect.
        state.map { it.totalItems == 0 }.distinctUntilChanged()
    }

    val rewardsBalance = state.map { it.pointsBalance }.distinctUntilChanged()
    /** Days until points expire and since points expired. */
    val pointsState = state.map { it.pointsExpiringIn to it.pointsExpired }.distinctUntilChanged()

    /** The paged history rows with their month headers, which the list submits. */
    val historyState: Flow<PagingData<Any>>

    /**
     * Builds the paged history flow: pager, then cached in the view model scope, mapped,
     * error-caught and shared with replay of 1.
     */
    init {
        val history = cartRepository
        // Pages of 24 activities; the remote mediator fetches them into the database, the pages
        // are read back from the activity table.
        val pageConfig = PagingConfig(24)
        val database = history.database
        val api = history.api
        val cache = history.config
        @OptIn(ExperimentalPagingApi::class)
        val mediator = ActivitiesRemoteMediator(database, api, cache)
        val sourceFactory = { database.getActivityDao().pagingSource() }
        @OptIn(ExperimentalPagingApi::class)
        val pager = Pager(pageConfig, null, mediator, sourceFactory)
        val scope = this.viewModelScope
        val pages = pager.flow
        // Cached in the view model scope, so a new collector gets the pages already loaded.
        val cachedPages = pages.cachedIn(scope)
        // An error ends the stream without failing the screen; it is shared with a replay of 1.
        val sharedPages = cachedPages.catch { }.shareIn(scope, SharingStarted.Lazily, 1)
        // The screen state combines the end-of-history flag with the shared pages: the rows with
        // their month headers (MonthRangeLabelLambda.kt).
        historyState = combine(isLoading, sharedPages) { endReached, pageData -> insertMonthHeaders(endReached, pageData) }
        // Three coroutines are started in the view model scope, one for each block index 0, 1 and
        // 2.
        this.viewModelScope.launch(block = LoyaltyLambda(this, null, 0))
        this.viewModelScope.launch(block = LoyaltyLambda(this, null, 1))
        this.viewModelScope.launch(block = LoyaltyLambda(this, null, 2))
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
