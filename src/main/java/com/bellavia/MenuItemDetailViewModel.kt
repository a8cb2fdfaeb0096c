/*
 * Loads a top-level menu and exposes it as list rows. loadMenu starts a memory-cache read and a
 * network load in viewModelScope, and applyMenu writes either result, along with the current
 * fulfilment, into one StateHolder3 state. Each public LiveData maps one field of that state
 * through distinctUntilChanged, so observers see only real changes. A click checks availability
 * and whether a restaurant is chosen, then adds to the cart or posts an EventBus navigation event
 * according to the item's option source. Without a restaurant, the clicked group id is kept in the
 * state until one is chosen.
 */
package com.bellavia

import com.bellavia.LocationRepository2
import com.bellavia.AppContext
import com.bellavia.TopLevelMenuUseCase as MenuNavigationController
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.PreferencesStore
import com.bellavia.AnalyticsTracker4
import com.bellavia.OrderRepository6
import com.bellavia.BaseViewModel
import com.bellavia.ViewModelEventListener
import com.bellavia.TopLevelMenuState
import com.bellavia.OptionSource
import com.bellavia.NavigateToMenuItem
import com.bellavia.ErrorTypeProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bellavia.core.logevent.LogEvent
import com.bellavia.domain.enums.PcmType
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.bellavia.StateHolder3
import com.bellavia.MenuItemCartUseCase
import com.bellavia.TopLevelMenuLoader

class MenuItemDetailViewModel(
    menuMapper: AppContext,
    private val navigationController: MenuNavigationController,
    private val featureFlags: AuthStatusFlowUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val locationProvider: LocationRepository2,
    private val menuLoader: TopLevelMenuLoader,
    private val cartUseCase: MenuItemCartUseCase,
    showToastBus: PreferencesStore,
    errorBannerFactory: AnalyticsTracker4,
    chatInterop: OrderRepository6,
) : BaseViewModel(),
    ViewModelEventListener<TopLevelMenuItem>,
    ErrorTypeProvider {

    /**
     * cacheJob is set only once, so later loadMenu calls skip the cache read. Each call replaces
     * refreshJob with a new network load.
     */
    var cacheJob: Job? = null
    var refreshJob: Job? = null

    /**
     * The starting state has status INITIAL, no selected restaurant and no rows, so
     * showRestaurantPrompt is true until applyMenu sets a restaurant.
     */
    private val menuState = StateHolder3(
        TopLevelMenuState(
            menuMapper, false, LoadStatus.INITIAL, false, null, null, false, null, false,
            emptyList(), false, null, null, null
        )
    )
    private val errorState = ErrorStateHolder()

    val loadState = menuState.state.map { it.status }.distinctUntilChanged().asLiveData()
    val items = menuState.state.map { it.topLevelMenu }.distinctUntilChanged().asLiveData()
    val title = menuState.state.map { it.errorTitle }.distinctUntilChanged().asLiveData()
    val error = menuState.state.map { it.errorMessage }.distinctUntilChanged().asLiveData()
    /**
     * This follows the status rather than the row list, so it is false while INITIAL or
     * ERROR_RETRY.
     */
    val isEmpty = menuState.state.map { it.status == LoadStatus.EMPTY }.distinctUntilChanged().asLiveData()
    /**
     * This is kept as a Flow; refreshing below is its LiveData form.
     */
    val isRefreshing = menuState.state.map { it.progress }.distinctUntilChanged()
    /** [isRefreshing] for the layout's progress view (fragment_top_level_menu's binding). */
    val refreshing = isRefreshing.asLiveData()
    val showRestaurantPrompt = menuState.state.map { it.selectedRestaurantId == null }.distinctUntilChanged().asLiveData()
    /**
     * This stays a Flow of the group id stored by a click made before a restaurant was chosen;
     * null means nothing is pending.
     */
    val pendingItem = menuState.state.map { it.navigateMenuCategoryId }.distinctUntilChanged()
    /** Whether the current fulfilment is delivery (the nested group selector's flag). */
    val isDelivery: Boolean get() = menuState.state.value.isDelivery

    init {
        // The load starts as soon as the view model is created.
        loadMenu()
    }

    override fun onItemClick(position: Int, data: TopLevelMenuItem) {
        // An unavailable item only shows a snackbar and leaves the state untouched.
        if (!data.isAvailable) {
            showStandardSnackBar(R.string.coaching_not_available)
            return
        }
        val restaurantId = menuState.state.value.selectedRestaurantId
        // Checked before the type switch, so no item type is added or opened without a restaurant.
        if (restaurantId == null) {
            // Remember the item until a restaurant has been chosen
            menuState.update { it.copy(navigateMenuCategoryId = data.groupId) }
            EventBus.post(this, SelectRestaurantEvent)
            return
        }
        // Clears any earlier pending group once a click can proceed.
        menuState.update { it.copy(navigateMenuCategoryId = null) }
        when (data.type) {
            OptionSource.DEFAULT, OptionSource.QUANTITY -> {
                // The add runs in a coroutine, so the click returns before it finishes.
                viewModelScope.launch { cartUseCase.addItem(restaurantId, data) }
            }

            OptionSource.PRECONFIGURED -> {
                // A null PCM type is only logged, with no navigation. KIDS_MEAL uses the
                // NavigateToMenuItem form that carries the position, and every other type opens
                // the preconfigured item.
                val pcmType = PcmType.fromMetadataGroupId(data.groupId)
                when (pcmType) {
                    null -> LogEvent.e(
                        "TopLevelMenu",
                        "Failed to find pcm type for group: ${data.text} id:${data.groupId}"
                    )

                    PcmType.KIDS_MEAL -> EventBus.post(this, NavigateToMenuItem(data, this, position))
                    else -> EventBus.post(this, OpenPreconfiguredItemEvent(data, pcmType))
                }
            }

            OptionSource.NESTED -> {
                EventBus.post(this, NavigateToMenuItem(data, restaurantId, this))
            }
        }
    }

    override val errorType: ErrorType?
        get() {
            // The value comes from errorState, cast to a nullable ErrorType.
            return errorState.errorType as ErrorType?
        }

    /**
     * The menu list reports its first visible row on every scroll; the state keeps whether the
     * list is scrolled away from its top.
     */
    fun onMenuScrolled(firstVisiblePosition: Int) {
        // For example, position 0 stores false and position 3 stores true.
        menuState.update { it.copy(isScrolled = firstVisiblePosition != 0) }
    }

    override fun onLongClick(item: TopLevelMenuItem) {
    }

    override fun onItemShown(item: TopLevelMenuItem?) {
    }

    fun loadMenu() {
        if (cacheJob == null) {
            cacheJob = viewModelScope.launch {
                val cached = menuLoader.load(ResourceSource.MEMORY)
                // A cache hit is applied only while the network load has not completed, so it
                // never overwrites fresher data. applyMenu clears progress, so progress is turned
                // back on if the network load is still running.
                if (cached is ApiSuccess<*> && refreshJob?.isCompleted != true) {
                    applyMenu(cached)
                    if (refreshJob?.isActive == true) menuState.update { it.withProgress(true) }
                }
            }
        }
        refreshJob = viewModelScope.launch {
            menuState.update { it.withProgress(true) }
            val result = menuLoader.load(ResourceSource.NETWORK)
            // The cache job is cancelled before the network result is applied, so a late cache
            // read cannot replace it.
            cacheJob?.cancel()
            applyMenu(result)
        }
    }

    /**
     * Puts a menu load into the state: the fulfilment's restaurant and whether it is a delivery,
     * and the top-level menu's groups (in their sort order, those the menu can serve, as
     * TopLevelMenuUseCase maps a group's children) as the rows, READY or EMPTY; a failure gives
     * ERROR_RETRY.
     */
    private suspend fun applyMenu(resource: Any?) {
        // The fulfilment is written before the success check, so the restaurant and delivery flag
        // update even when the load fails.
        val fulfilment = menuLoader.fulfilment()
        menuState.update {
            it.copy(
                selectedRestaurantId = fulfilment?.restaurant?.restaurantNumber,
                isDelivery = fulfilment?.deliveryAddress != null,
                fulfilment = fulfilment,
            )
        }
        if (resource !is ApiSuccess<*>) {
            // topLevelMenu is not copied over here, so rows from an earlier success stay in the
            // state alongside ERROR_RETRY.
            menuState.update { it.copy(progress = false, status = LoadStatus.ERROR_RETRY) }
            return
        }
        // The success data is cast to Pair<Menu, Metadata>; any other shape throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST") val pair = resource.data as Pair<Menu, Metadata>
        val (menu, metadata) = pair
        // A null top-level menu gives no rows and therefore EMPTY. Groups that findMatchingGroup
        // cannot resolve are dropped by mapNotNull, and a missing display name becomes an empty
        // string.
        val items = metadata.topLevelMenu?.groups.orEmpty()
            .sortedBy { it.sortOrder }
            .mapNotNull { navigationController.findMatchingGroup(it.id, menu, metadata.groups) }
            // Rewards-only groups are left out, as the use case does when dynamic groups are off.
            .filterNot { MenuGroupValidator.hasRestrictedTag(it.tags) }
            .map { group ->
                TopLevelMenuItem(
                    group.id,
                    group.displayName ?: "",
                    OptionSourceCompanion.fromValue(group.type),
                    MenuGroupValidator.isMetadataGroupSatisfied(metadata.groups, group, menu),
                    group.thumbnailImageUrl,
                    description = group.description,
                )
            }
        menuState.update {
            it.copy(
                progress = false,
                status = if (items.isEmpty()) LoadStatus.EMPTY else LoadStatus.READY,
                topLevelMenu = items,
            )
        }
    }
}
