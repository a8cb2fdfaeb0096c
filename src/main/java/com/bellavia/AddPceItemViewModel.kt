/*
 * Backs the add-item screen. It reads its route arguments and merges the error, success, loading,
 * card and preference flows into one UI state, and it starts an initial load job when it is
 * created. addItem looks up the entree by id: a success navigates with the menu item it found, and
 * a failure that is not a SilentError ends loading. checkRefreshNeeded either collects the event
 * stream or resets the screen, and each reset runs resetFulfilment first. readySignal tells
 * collectors that fulfilment has been reset.
 */
package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.CancellationError as SilentError
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AddPceItemViewModel(
    cardRepository: CardRepository,
    prefs: Prefs,
    val menuRepository: CartRepository,
    val cartRepository: Logger2,
    val navigateBack: FavoritesRepository,
    val analytics: ConfigRepository,
    val navigator: AddressRepository,
    val menuSource: PaymentRepository,
    val scope: AchievementManager,
    val resetCoordinator: NetworkMonitor,
    val fulfilmentCoordinator: SessionManager,
    val refreshCoordinator: DeepLinkHandler,
    val eventBus: ResourceProvider2,
    val announcementQueue: AnnouncementQueue,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    val isLoading = MutableStateFlow(true)
    val _success = MutableStateFlow(false)
    val _error = MutableStateFlow<Any?>(null)
    /**
     * With no replay and no buffer, an emission made while nothing collects is dropped.
     */
    val reloadSignal = MutableSharedFlow<Any?>(0)
    val reloadFlow = reloadSignal.asSharedFlow()

    /**
     * readySignal also has no replay, so only a collector that is already active sees the true
     * that navigateBackIfNeeded emits.
     */
    val readySignal = MutableSharedFlow<Boolean>()
    val readyFlow = readySignal.asSharedFlow()

    val destination = savedStateHandle.toRoute<AddPceItemDestination>()

    /**
     * The initial UiState(true, null) shows loading before any source emits.
     * WhileSubscribed(5000L) keeps the sources collected for five seconds after the last
     * subscriber leaves, so a quick resubscribe does not restart them.
     */
    val uiState: StateFlow<Any?> =
            s06(
                arrayOf<Flow<*>>(_error, _success, isLoading, cardRepository.observe(Unit), prefs.asFlow()),
                UiStateCombiner(this, null)
            ).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            UiState(true, null)
        )

    init {
        viewModelScope.launch(block = InitialLoadJob(this, null))
    }

    /**
     * The two steps run in sequence, so the fulfilment action is sent only after
     * resetCoordinator.execute returns.
     */
    suspend fun resetFulfilment() {
        resetCoordinator.execute(Unit)
        fulfilmentCoordinator.execute(FulfilmentAction.RESET_FULFILMENT)
    }

    suspend fun addItem(item: EntreeArgs) {
        scope.start()

        // A missing entree gives the empty id, which is passed on unchanged.
        val result = menuSource.execute(item.entree?.id ?: "")

        // Failures other than SilentError end the loading state
        if (result is Failure && result.error !is SilentError) {
            scope.stop()
            setLoading(false)
        }
        // A SilentError failure leaves loading on and scope started. The success value is cast, so
        // any type other than TopLevelMenuItem throws.
        if (result is ApiSuccess) {
            val menuItem = result.value as TopLevelMenuItem
            ScreenNavigator.navigate(this, LaunchAction(menuItem, item, 0))
        }
    }

    suspend fun navigateBackIfNeeded() {
        resetFulfilment()
        readySignal.emit(true)
    }

    suspend fun refreshIfNeeded() {
        resetFulfilment()
        ScreenNavigator.navigate(this, ResetEvent(21))
    }

    suspend fun checkRefreshNeeded() {
        val result = refreshCoordinator.execute(Unit)
        // A pending refresh is handled by collecting the event stream; otherwise the screen is reset
        if (orFalse(getOrNull(result) as Boolean?)) {
            // collectLatest suspends until the event stream completes, so the return only runs
            // after collection ends.
            eventBus.observe(Unit).collectLatest(RefreshCollector(this, null, 13))
            return
        }
        refreshIfNeeded()
    }
}
