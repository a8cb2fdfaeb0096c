/*
 * Backs a bottom navigation bar with five fixed tabs. The selected tab, its index, and a pending
 * order id and launch source all live in one MutableStateFlow, which is exposed as a StateFlow and
 * as a LiveData of the selected index. Lifecycle callbacks launch coroutines in viewModelScope: on
 * start and on resume the pending order is checked once for a rating prompt, and the active order
 * is fetched at construction and on every start to look up its donation. selectTab posts a
 * navigation event, records analytics, and swaps the state with a compare-and-set loop.
 */
package com.bellavia

import com.bellavia.FeatureFlagManager
import com.bellavia.TabSelectedNavigation
import com.bellavia.ResponseUtils
import com.bellavia.OrderDonationChecker
import com.bellavia.Router
import com.bellavia.SyncRecentFetchUseCase
import com.bellavia.FavoriteSyncAction
import com.bellavia.ProfileCheckAction
import com.bellavia.TabSelectionTracker
import com.bellavia.ProfileRefresher
import com.bellavia.OrderSyncProcessor
import com.bellavia.PreferencesStore
import com.bellavia.AnalyticsTracker4
import com.bellavia.SeenFlagChecker
import com.bellavia.UniversityOnboardingFlowUseCase
import com.bellavia.SignedInResultFlowUseCase
import com.bellavia.ExperienceTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * orderId and launchSource only seed the first TabState, and bottomNavTab picks the starting
 * index; none of them is read again from the constructor.
 */
class BottomNavViewModel(
    orderId: String?,
    launchSource: String?,
    bottomNavTab: BottomNavTab,
    val analyticsTracker: TabSelectionTracker,
    val tabRepository: SyncRecentFetchUseCase,
    val navigationController: ProfileCheckAction,
    val navRepository: SyncRecentFetchUseCase,
    private val activeOrderUseCase: ProfileRefresher,
    val reorderUseCase: OrderSyncProcessor,
    private val rateOrderUseCase: Router,
    private val sessionRepository: OrderDonationChecker,
    val toastBus: PreferencesStore,
    val errorBannerFactory: AnalyticsTracker4,
    val cartRepository: FavoriteSyncAction,
    val locationProvider: IsEnrolledInLoyaltyUseCase,
    val userRepository: SeenFlagChecker,
    tabBadgeUseCase: UniversityOnboardingFlowUseCase,
    tabEventsSource: TabEventsSource,
    featureFlagsUseCase: SignedInResultFlowUseCase,
    val tabsFlow: FlowHandler,
    val promoBanner: PromoBannerProvider,
    val profileLoader: ProfileLoader,
    val pushNotifier: ExperienceTracker,
    val featureFlags: FeatureFlagManager
) : BaseViewModel() {

    var isInitialized: Boolean = false
    val eventsFlow: SharedFlow<Any>
    val tabList: TabList
    /**
     * The state's only writers use read, copy and compareAndSet loops, so a change made between
     * the read and the write forces a retry instead of being overwritten.
     */
    val selectedTabState: MutableStateFlow<TabState>
    val uiState: StateFlow<TabState>
    /**
     * Derived by mapping the state flow; asLiveData collects it only while the LiveData has active
     * observers.
     */
    val selectedIndex: LiveData<Int>
    val tabEvents: SharedFlow<Any?>
    val featureFlagUpdates: Flow<Any?>
    val featureFlagChanges: Flow<Any?>
    val tabBadges: Flow<Any?>

    init {
        eventsFlow = MutableSharedFlow<Any>().asSharedFlow()
        MutableSharedFlow<Any>()

        // Tabs in display order
        val tabListBuilder = TabListBuilder(2)
        // The order of the adds fixes the indices: HOME 0, MENU 1, REORDER 2, REWARDS 3, SCAN 4.
        // Both the initial index and selectTab look tabs up by position in this list.
        val homeTab = TabItemBuilder()
        homeTab.titleRes = R.string.home
        homeTab.configure { navTab = BottomNavTab.HOME }
        tabListBuilder.items.add(TabItem(homeTab.titleRes, homeTab.navTab))
        val menuTab = TabItemBuilder()
        menuTab.titleRes = R.string.menu
        menuTab.configure { navTab = BottomNavTab.MENU }
        tabListBuilder.items.add(TabItem(menuTab.titleRes, menuTab.navTab))
        val reorderTab = TabItemBuilder()
        reorderTab.titleRes = R.string.reorder
        reorderTab.configure { navTab = BottomNavTab.REORDER }
        tabListBuilder.items.add(TabItem(reorderTab.titleRes, reorderTab.navTab))
        val rewardsTab = TabItemBuilder()
        rewardsTab.titleRes = R.string.rewards
        rewardsTab.configure { navTab = BottomNavTab.REWARDS }
        tabListBuilder.items.add(TabItem(rewardsTab.titleRes, rewardsTab.navTab))
        val scanTab = TabItemBuilder()
        scanTab.titleRes = R.string.scan
        scanTab.configure { navTab = BottomNavTab.SCAN }
        tabListBuilder.items.add(TabItem(scanTab.titleRes, scanTab.navTab))
        tabList = TabList(tabListBuilder.items)

        // indexOfFirst gives -1 when the requested tab is not among the five; for example, SCAN
        // gives 4.
        val initialIndex = tabList.navTabs().indexOfFirst { it == bottomNavTab }
        selectedTabState = MutableStateFlow(
            TabState(false, tabList, initialIndex, bottomNavTab, null, orderId, launchSource)
        )
        uiState = selectedTabState.asStateFlow()
        selectedIndex = selectedTabState.map { it.selectedIndex }.asLiveData()
        val tabEventSource = tabEventsSource.events()
        // The identity map is followed by distinctUntilChanged, which drops an event equal to the
        // one before it. With WhileSubscribed and a replay of 0, the upstream runs only while
        // collected, and a late subscriber misses earlier events.
        tabEvents = tabEventSource.map { event -> event }
            .distinctUntilChanged()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
        // Each flow passes through its onboarding gate (OnboardingGateFlow), which turns the
        // upstream value into whether the screen acts: 1 the first signed-in navigation, 2 the
        // rewards onboarding, 0 (below) the university onboarding.
        featureFlagUpdates = flow { featureFlagsUseCase(Unit).collect(OnboardingGateFlow(this, this@BottomNavViewModel, 1)) }
        // These flow builders are cold, so nothing runs until they are collected, and each
        // collector invokes the use case again.
        featureFlagChanges = flow { featureFlagsUseCase(Unit).collect(OnboardingGateFlow(this, this@BottomNavViewModel, 2)) }
        // Because onStart launches the same fetch, the active order can be requested twice on the
        // first start.
        viewModelScope.launch {
            fetchActiveOrder()
        }
        // Unlike the two flows above, this one is driven by tabBadgeUseCase.
        tabBadges = flow { tabBadgeUseCase(Unit).collect(OnboardingGateFlow(this, this@BottomNavViewModel, 0)) }
    }

    /**
     * The two launches run concurrently. Whichever checkOrderRated reaches its compareAndSet first
     * takes the order id; a later one finds it null and returns.
     */
    override fun onStart(owner: LifecycleOwner) {
        viewModelScope.launch {
            checkOrderRated()
        }
        viewModelScope.launch {
            fetchActiveOrder()
        }
    }

    /**
     * The rating check repeats here, but it does nothing once onStart has cleared the order id.
     */
    override fun onResume(owner: LifecycleOwner) {
        viewModelScope.launch {
            checkOrderRated()
        }
        viewModelScope.launch { BottomNavRefreshTask(this@BottomNavViewModel)() }
    }

    /**
     * The navigation event is posted before the state changes. Analytics runs in its own coroutine
     * and is not awaited.
     */
    fun selectTab(tab: TabSelectedEvent) {
        EventBus.post(this, TabSelectedNavigation(tab, 15))
        val tabType = tab.tab
        viewModelScope.launch { analyticsTracker.trackTabSelected(tabType) }
        // If another writer changed the state after the read, compareAndSet fails and the copy is
        // rebuilt from the fresh value. An unknown tab stores index -1.
        while (true) {
            val oldState = selectedTabState.value
            val index = tabList.navTabs().indexOfFirst { it == tabType }
            val newState = oldState.copy(selectedIndex = index, selectedTab = tab.tab)
            if (selectedTabState.compareAndSet(oldState, newState)) break
        }
    }

    private suspend fun checkOrderRated() {
        val tabState = selectedTabState.value
        // With no pending order id, the method returns before any network call.
        val orderId = tabState.orderId ?: return
        // orderId is cleared before the network call, so onStart and onResume racing here
        // cannot both prompt for the same order.
        while (true) {
            val current = selectedTabState.value
            if (selectedTabState.compareAndSet(current, current.copy(orderId = null))) break
        }
        // The order id is captured locally, so it is still sent even though it was already cleared
        // from the state.
        val result = rateOrderUseCase.invoke(orderId)
        // Anything other than IsActiveOrderRatedUseCaseData from unwrap skips the prompt.
        val data = ResponseUtils.unwrap(result) as? IsActiveOrderRatedUseCaseData ?: return
        // For example, isRatable true and isRated false posts the prompt; an order that is already
        // rated or not ratable posts nothing.
        if (data.isRatable && !data.isRated) {
            EventBus.post(this, ShowRateOrderEvent(orderId))
        }
    }

    // True when the timestamp is empty, unparsable, or at least ten minutes old.
    internal fun isCreatedLongAgo(createdAt: String): Boolean {
        // Example: a timestamp 300 seconds old gives 300 < 600, so false; 660 seconds old gives
        // true. A future time gives a negative difference, which also returns false.
        if (createdAt.isNotEmpty()) {
            val date = createdAt.parseDate("yyyy-MM-dd'T'HH:mm:ss", false)
            val now = Date()
            if (date != null && TimeUnit.MILLISECONDS.toSeconds(now.time - date.time) < 600) {
                return false
            }
        }
        return true
    }

    /**
     * The cast is to a nullable Order, so a null unwrap result skips the donation lookup, while a
     * non-null value of another type throws ClassCastException.
     */
    private suspend fun fetchActiveOrder() {
        val result = activeOrderUseCase.invoke(Unit)
        val order = ResponseUtils.unwrap(result) as Order?
        if (order != null) {
            val eligible = if (OrderExtensions.hasDonations(order)) order else null
            if (eligible != null) {
                val donationId = OrderExtensions.getDonationId(eligible)
                // An order with donations but no donation id passes an empty string.
                val id = donationId ?: ""
                sessionRepository.isDonationPresent(id)
            }
        }
    }
}
