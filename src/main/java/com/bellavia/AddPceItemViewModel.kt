package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.CancellationError as SilentError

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
    savedStateHandle: q7d,
) : BaseViewModel() {

    /**
     * Each state flow is combined into uiState, which starts from UiState(true, null) until the
     * combiner first emits.
     */
    val isLoading = s44.g(true)
    val _success = s44.g(false)
    val _error = s44.g(null)
    val reloadSignal = um2.u(0, 0, null, 6)
    val reloadFlow = x0c(reloadSignal)

    val readySignal = um2.u(0, 0, null, 7)
    val readyFlow = x0c(readySignal)

    val destination = e48.R(savedStateHandle, AddPceItemDestination::class) as AddPceItemDestination

    /**
     * Rebuilt whenever any of the five sources changes: error, success, loading, the card stream
     * and prefs.
     */
    val uiState: z0c =
        bjg.c0(
            s06(
                arrayOf<fy5>(_error, _success, isLoading, cardRepository.observe(Unit), prefs.asFlow()),
                UiStateCombiner(this, null)
            ),
            tp3.K(this),
            ksd.a(2, 5000L),
            UiState(true, null)
        )

    init {
        // The initial load starts in the view model's own scope as soon as the view model is
        // created.
        um1.N(tp3.K(this), null, null, InitialLoadJob(this, null), 3)
    }

    /**
     * The order matters: resetCoordinator runs before fulfilment is reset, so both callers below
     * see both resets done.
     */
    suspend fun resetFulfilment() {
        resetCoordinator.execute(Unit)
        fulfilmentCoordinator.execute(FulfilmentAction.RESET_FULFILMENT)
    }

    suspend fun addItem(item: EntreeArgs) {
        scope.start()

        // A missing entree id is sent as an empty string rather than skipping the lookup.
        val result = menuSource.execute(item.entree?.id ?: "")

        // Failures other than SilentError end the loading state
        if (result is Failure && result.error !is SilentError) {
            scope.stop()
            setLoading(false)
        }
        if (result is ApiSuccess) {
            // A success value that is not a TopLevelMenuItem throws ClassCastException here.
            val menuItem = result.value as TopLevelMenuItem
            ScreenNavigator.navigate(this, LaunchAction(menuItem, item, 0))
        }
    }

    suspend fun navigateBackIfNeeded() {
        resetFulfilment()
        // Ready is signalled only after both resets have finished.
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
            bjg.q(eventBus.observe(Unit), RefreshCollector(this, null, 13))
            return
        }
        refreshIfNeeded()
    }
}
