/*
 * Holds the top-level menu screen's state in one StateHolder and exposes many derived, change-only
 * views of it for the UI. Two coroutine loops write that state. observeMenuInputs combines the
 * auth, fulfilment and app-context streams; when any tracked input differs from the remembered
 * one, it resets the menu and marks it loading. syncMenuStructures refreshes all menus and turns
 * each sync outcome into loading, error and event updates. Item taps go through onItemSelected,
 * which picks a category, opens an item directly or loads it through loadMenuItem. Every state
 * write copies the current state, so fields a copy does not name are kept.
 */
package com.bellavia.ordering.ui.fragment.toplevel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.AppModes
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.OrderRepository6 as ChipotleFlyBuy
import com.bellavia.EpopUseCase
import com.bellavia.EventChannel
import com.bellavia.EventFactory
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.ErrorTypeProvider
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.NavigateToMenuItem
import com.bellavia.NavigateToTransparentToolbar
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.ResourceHolder
import com.bellavia.StateHolder
import com.bellavia.TopLevelMenuItemFlowUseCase
import com.bellavia.TopLevelMenuState
import com.bellavia.TopLevelMenuUseCase
import com.bellavia.LoadState
import com.bellavia.CountryCatalog
import com.bellavia.UseCaseOutcome
import com.bellavia.ViewModelEventListener
import com.bellavia.ViewState
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.global.location.BaseLocationViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class TopLevelMenuViewModel(
    defaultAppContext: AppContext,
    private val topLevelMenuUseCase: TopLevelMenuUseCase,
    private val authStatusFlowUseCase: AuthStatusFlowUseCase,
    private val getFulfilmentFlowUseCase: GetFulfilmentFlowUseCase,
    private val appContextFlowUseCase: AppContextFlowUseCase,
    private val topLevelMenuItemFlowUseCase: TopLevelMenuItemFlowUseCase,
    private val epopUseCase: EpopUseCase,
    preferenceManager: PreferenceManager,
    analyticsManager: AnalyticsManager,
    chipotleFlyBuy: ChipotleFlyBuy
) : BaseLocationViewModel(preferenceManager, analyticsManager, chipotleFlyBuy),
    ViewModelEventListener<TopLevelMenuItem>, ErrorTypeProvider {

    /**
     * Supplies errorType, which is set to IN_STORE only when a sync fails and the current context
     * has no menu data to fall back on.
     */
    private val errorHandler = ResourceHolder()
    override val errorType: ErrorType
        get() = errorHandler.errorType

    /**
     * The last* fields remember the inputs of the previous refresh, so observeMenuInputs can tell
     * whether a new combination needs a reset. lastMenuId starts at LoadState.INITIAL and is put
     * back there on each reset.
     */
    private val menuState = StateHolder(TopLevelMenuState(
        appContext = defaultAppContext,
        isLoading = false,
        lastMenuId = LoadState.INITIAL,
        isMenuStructureLoaded = false,
        lastMenuType = null,
        lastAuthStatus = null,
        lastIsPostEpop = false,
        lastFulfilment = null,
        lastIsNonEatInType = false,
        lastStoredUrl = CountryCatalog.DEFAULT,
        lastShouldFallbackToDefaultMenu = false,
        snapshot = false,
        messageInfo = null,
        lastResKey = null
    ))

    /**
     * initJob keeps a single input observer; syncJob lets onStart skip launching a sync while the
     * one it started is still running.
     */
    private var initJob: Job? = null
    private var syncJob: Job? = null

    val isLoadingFlow = menuState
        .map { it.isLoading }
        .distinctUntilChanged()

    val isErrorFlow = menuState
        .map { it.hasError }
        .distinctUntilChanged()

    val hasMenuFlow = menuState
        .map { it.isMenuStructureLoaded }
        .distinctUntilChanged()

    val hasSelectionFlow = menuState
        .map { it.menuId }
        .distinctUntilChanged()

    /**
     * False until a structure has loaded, so a menu that has not loaded yet is not reported as
     * empty.
     */
    val isEmptyFlow = menuState
        .map { it.isMenuStructureLoaded && it.menuItems.isEmpty() }
        .distinctUntilChanged()

    /**
     * True once a menuId exists; onItemSelected uses the same null check to choose between
     * category selection and item dispatch.
     */
    val canNavigateFlow = menuState
        .map { it.menuId != null }
        .distinctUntilChanged()

    val isRefreshingFlow = menuState
        .map { it.isRefreshing }
        .distinctUntilChanged()

    val isAvailableFlow = menuState
        .map { it.isAvailable }
        .distinctUntilChanged()

    /**
     * For example, a menu that is not loading and has loaded with zero items gives false, while a
     * menu that is loading with nothing loaded gives true.
     */
    val showToolbarFlow = menuState
        .map { it.isLoading || (it.isMenuStructureLoaded && it.menuItems.isNotEmpty()) }
        .distinctUntilChanged()

    val categorySelectEvent = EventChannel<String>()
    val selectionEvent = EventChannel<Unit>()
    val refreshEvent = EventChannel<Unit>()

    init {
        loadInitialData()
    }

    override fun onStart(owner: LifecycleOwner) {
        // The sync started from loadInitialData is not kept in syncJob, so the first onStart
        // launches another one; later calls skip while that one is active.
        if (syncJob?.isActive != true) {
            syncJob = viewModelScope.launch {
                syncMenuStructures()
            }
        }
    }

    private suspend fun syncMenuStructures() {
        // All menus are refreshed before the sync stream is collected, and collectLatest drops any
        // unfinished handling of an older outcome when a newer one arrives.
        topLevelMenuUseCase.refreshAllMenus()
        topLevelMenuUseCase.syncStructures().collectLatest { outcome ->
            val state = menuState.value
            when (outcome) {
                is UseCaseOutcome.Start -> {
                    menuState.value = state.copy(
                        isLoading = true,
                        isRefreshing = false
                    )
                    // A Start outcome also notifies refreshEvent and loadingEvents receivers,
                    // after the state already shows loading.
                    refreshEvent.send(Unit)
                    loadingEvents.send(true)
                }
                is UseCaseOutcome.Success -> {
                    menuState.value = state.copy(isLoading = false)
                }
                is UseCaseOutcome.Error -> {
                    menuState.value = state.copy(isLoading = false)
                    val currentAppContext = state.appContext
                    // Delivery and pickup count as having data when a cached structure exists;
                    // every other mode needs at least one available menu. For example, a PICKUP
                    // context with a cached structure but no available menus suppresses the error
                    // message.
                    val hasData = when (currentAppContext.appMode) {
                        AppModes.DELIVERY, AppModes.PICKUP ->
                            currentAppContext.cachedMenuStructure != null
                        else -> currentAppContext.availableMenus.isNotEmpty()
                    }
                    if (!hasData) {
                        // Copies from menuState.value rather than state, so the isLoading = false
                        // written just above is kept.
                        menuState.value = menuState.value.copy(
                            messageInfo = ViewState.createError(outcome.warning.message)
                        )
                        errorHandler.setErrorType(ErrorType.IN_STORE)
                    }
                }
                is UseCaseOutcome.Loading -> {
                    menuState.value = state.copy(isLoading = true)
                }
            }
        }
    }

    private fun loadInitialData() {
        // This guard keeps a single input observer even if the method is called again, but the
        // sync launched below has no such guard.
        if (initJob == null) {
            initJob = viewModelScope.launch {
                observeMenuInputs()
            }
        }
        viewModelScope.launch {
            syncMenuStructures()
        }
    }

    private suspend fun observeMenuInputs() {
        // Because combine waits for every source to emit, nothing reaches collectLatest until
        // auth, fulfilment and context have each emitted at least once.
        authStatusFlowUseCase()
            .distinctUntilChanged()
            .combine(
                getFulfilmentFlowUseCase()
            ) { isAuthenticated, fulfilment ->
                Pair(isAuthenticated, fulfilment)
            }
            .combine(
                appContextFlowUseCase()
            ) { (isAuthenticated, fulfilment), appContext ->
                Triple(isAuthenticated, fulfilment, appContext)
            }
            .collectLatest { (isAuthenticated, fulfilment, appContext) ->
                val state = menuState.value
                // Input changes that arrive while a load is in progress are dropped, not queued;
                // only the next emission after loading ends is compared against the remembered
                // inputs.
                if (state.isLoading) return@collectLatest
                // A missing fulfilment counts as AppModes.ANY on both sides of the mode check
                // below. Going from no fulfilment to one whose mode is ANY therefore does not
                // trigger a refresh on its own.
                val fulfilmentMode = fulfilment?.mode ?: AppModes.ANY
                val isEatInType = fulfilment?.isEatInType ?: false
                val menuType = appContext.menuType
                // Every context that is not multi-store gets the same resKey, so moving between
                // such contexts does not count as a change in the resKey check.
                val resKey = when {
                    appContext.isMultiStore -> appContext.restaurant!!.resKey
                    else -> ""
                }
                val storedUrl = appContext.storedUrl
                val shouldFallback = appContext.shouldFallbackToDefaultMenu
                // Any single difference is enough; for example, unchanged auth and fulfilment with
                // a new storedUrl still force a reset.
                val needsRefresh = when {
                    state.lastMenuType != menuType ||
                        state.lastAuthStatus != isAuthenticated ||
                        state.lastIsPostEpop != appContext.isPostEpop ||
                        state.lastResKey != resKey -> true
                    (state.lastFulfilment?.mode ?: AppModes.ANY) != fulfilmentMode -> true
                    state.lastIsNonEatInType != isEatInType -> true
                    state.lastStoredUrl != storedUrl -> true
                    state.lastShouldFallbackToDefaultMenu != shouldFallback -> true
                    else -> false
                }
                if (needsRefresh) {
                    // The first copy records the new inputs; a second copy built on that result
                    // then clears the loaded items and the message and sets loading.
                    menuState.value = state.copy(
                        appContext = appContext,
                        lastMenuType = menuType,
                        lastAuthStatus = isAuthenticated,
                        lastIsPostEpop = appContext.isPostEpop,
                        lastFulfilment = fulfilment,
                        lastIsNonEatInType = isEatInType,
                        lastStoredUrl = storedUrl,
                        lastShouldFallbackToDefaultMenu = shouldFallback,
                        lastResKey = resKey,
                        lastMenuId = LoadState.INITIAL
                    )
                    menuState.value = menuState.value.copy(
                        isLoading = true,
                        isMenuStructureLoaded = false,
                        menuItems = emptyList(),
                        messageInfo = null
                    )
                } else {
                    // Nothing tracked changed, so only the context is swapped in and the loaded
                    // items stay.
                    menuState.value = state.copy(appContext = appContext)
                }
            }
    }

    override fun onRetry() {
    }

    override fun onItemSelected(data: TopLevelMenuItem) {
        val state = menuState.value
        val menuId = state.menuId
        when {
            // Availability is checked first, so an unavailable item shows the message even when no
            // menu is selected.
            !data.isAvailable() -> showSnackBar(R.string.coaching_not_available)
            menuId == null -> {
                // With no selected menu, the tap picks the item's group as a category and
                // navigates with the select-category source.
                categorySelectEvent.send(data.groupId)
                navController.sendAction(EventFactory.navigateFrom(source = "arg_from_select_category"))
            }
            else -> {
                selectionEvent.send(Unit)
                // Dispatch on the position of the item's type
                when (data.type.ordinal) {
                    // The branches follow the declaration position of the item's type, so
                    // reordering that enum's constants changes which branch runs; positions above
                    // 3 do nothing.
                    0 -> {
                        navController.sendAction(
                            NavigateToMenuItem(
                                data,
                                menuId,
                                menuState.value.menuItems,
                                ToolbarType.NONE
                            )
                        )
                    }
                    // These positions load through loadMenuItem in a new coroutine instead of
                    // navigating directly.
                    1, 2 -> {
                        viewModelScope.launch {
                            loadMenuItem(menuId, data)
                        }
                    }
                    3 -> {
                        navController.sendAction(
                            NavigateToTransparentToolbar(
                                data,
                                ToolbarType.TRANSPARENT_UP
                            )
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    private suspend fun loadMenuItem(
        itemMenuId: Int,
        clickedItem: TopLevelMenuItem
    ) {
        // The use case is called once with the menu id, the item and false, and its single outcome
        // decides the state update; outcomes not matched below leave the state unchanged.
        when (val outcome = topLevelMenuItemFlowUseCase(Triple(itemMenuId, clickedItem, false))) {
            is UseCaseOutcome.Start -> menuState.value = menuState.value.copy(isLoading = true)
            is UseCaseOutcome.Success -> {
                val result = outcome.value
                // After success, the loading flag takes the inverse of the result's
                // shouldStopLoading value.
                menuState.value = menuState.value.copy(isLoading = !result.shouldStopLoading)
            }
            is UseCaseOutcome.Error -> {
                menuState.value = menuState.value.copy(isLoading = false)
                // Only errors flagged as user errors are shown; other errors just end loading.
                if (outcome.status.isUserError) {
                    showQuickMessage(outcome.status.message)
                }
            }
            else -> Unit
        }
    }

    override fun onAction(action: Int, item: TopLevelMenuItem) {
    }

    override fun onEvent(eventId: Int, event: TopLevelMenuItem) {
    }
}
