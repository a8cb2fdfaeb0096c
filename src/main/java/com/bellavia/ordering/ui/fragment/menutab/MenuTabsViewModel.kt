/*
 * Holds the menu tabs screen state in one StateHolder and exposes slices of it to the UI, along
 * with one-shot event channels for closing the sheet, navigation and messages. The init block
 * starts four collectors in viewModelScope that copy login status, the current order, fulfilment
 * and the rewards-notification flag into that state. The public setters and the group-order
 * methods read and update the same state through copy-based updates. Dialogs are sent through
 * dialogEvents and screen changes go through navController, both inherited from BaseViewModel.
 */
package com.bellavia.ordering.ui.fragment.menutab

import androidx.lifecycle.viewModelScope
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContextUseCase
import com.bellavia.AuthStatusFlowUseCase
import com.bellavia.BottomSheetState
import com.bellavia.ClearCurrentOrderUseCase
import com.bellavia.AppCountry as CountryCode
import com.bellavia.CreateOrConvertToGroupOrderUseCase
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.DeleteOrderUseCase
import com.bellavia.DialogState
import com.bellavia.Environment
import com.bellavia.EventChannel
import com.bellavia.GetCurrentOrderUseCase
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.GetProfileUseCase
import com.bellavia.LeaveParticipatingGroupOrderUseCase
import com.bellavia.MenuTabsSelector
import com.bellavia.MenuType
import com.bellavia.NavGraphDirections
import com.bellavia.NavigationEvent
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.ShowRewardsNotificationFlowUseCase
import com.bellavia.StateHolder
import androidx.lifecycle.distinctUntilChanged as asStateFlow
import com.bellavia.data.network.model.customer.Profile
import androidx.lifecycle.map as deriveState
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.successOrNull
import kotlinx.coroutines.launch

class MenuTabsViewModel(
    private val appContextUseCase: AppContextUseCase,
    private val authStatusFlowUseCase: AuthStatusFlowUseCase,
    private val leaveParticipatingGroupOrderUseCase: LeaveParticipatingGroupOrderUseCase,
    private val resetFulfilmentUseCase: ResetFulfilmentUseCase,
    private val analyticsManager: AnalyticsManager,
    private val getCurrentOrderUseCase: GetCurrentOrderUseCase,
    private val clearCurrentOrderUseCase: ClearCurrentOrderUseCase,
    private val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    private val getFulfilmentFlowUseCase: GetFulfilmentFlowUseCase,
    private val createOrConvertToGroupOrderUseCase: CreateOrConvertToGroupOrderUseCase,
    private val showRewardsNotificationFlowUseCase: ShowRewardsNotificationFlowUseCase,
    private val profileUseCase: GetProfileUseCase,
    private val environment: Environment,
    private val deleteOrderUseCase: DeleteOrderUseCase
) : BaseViewModel() {

    /**
     * Every change goes through update with a data-class copy, so each writer replaces only its
     * own field and leaves the rest of the latest state as it was.
     */
    private val viewState = StateHolder(
        MenuTabsState(-1, false, false, false, MenuType.NORMAL, false, null, null, BottomSheetState.Collapsed)
    )

    // Slices of the view state exposed to the UI
    val tabsFlow = viewState.deriveState(MenuTabsSelector.TABS).asStateFlow()
    /**
     * Each slice is mapped with its MenuTabsSelector and passed through distinctUntilChanged, so
     * an observer is only notified when that slice's own value changes.
     */
    val menuTypeFlow = viewState.deriveState(MenuTabsSelector.MENU_TYPE).asStateFlow()
    val loadingFlow = viewState.deriveState(MenuTabsSelector.LOADING).asStateFlow()
    val bottomSheetFlow = viewState.deriveState(MenuTabsSelector.BOTTOM_SHEET).asStateFlow()
    val tabIndexFlow = viewState.deriveState(MenuTabsSelector.TAB_INDEX).asStateFlow()
    
    /**
     * Sent only by selectTab when the change comes from the user, so tab changes made by code
     * leave the sheet open.
     */
    val closeSheetEvent = EventChannel<Unit>()

    val titleFlow = viewState.deriveState(MenuTabsSelector.TITLE).asStateFlow()
    val loggedInFlow = viewState.deriveState(MenuTabsSelector.LOGGED_IN).asStateFlow()
    val subtitleFlow = viewState.deriveState(MenuTabsSelector.SUBTITLE).asStateFlow()

    val navigationEvent = EventChannel<NavigationEvent>()
    val messageEvent = EventChannel<Any>()

    val viewStateTag = "ViewState-MenuTabsViewModel"

    /**
     * Set from outside; buildSubtitle and buildGreetingTitle use it as the store name while the
     * current order is null.
     */
    var fallbackText: String? = null

    /**
     * The four collectors run until viewModelScope is cancelled. They write separate fields, so
     * the order in which they emit does not matter.
     */
    init {
        // Observe Auth Status
        viewModelScope.launch {
            authStatusFlowUseCase().collect { isLoggedIn ->
                viewState.update { copy(isLoggedIn = isLoggedIn) }
            }
        }

        // Observe Current Order
        viewModelScope.launch {
             currentOrderFlowUseCase().collect { order ->
                 viewState.update { copy(order = order) }
             }
        }

        // Observe Fulfilment
        viewModelScope.launch {
            getFulfilmentFlowUseCase().collect { fulfilment ->
               viewState.update { copy(fulfilment = fulfilment) }
            }
        }
        
        // Observe Rewards Notification
        viewModelScope.launch {
            showRewardsNotificationFlowUseCase().collect { show ->
                viewState.update { copy(showRewardsNotification = show) }
            }
        }
    }

    /**
     * Fills a two-slot format with the location for the app's country and the store name. If the
     * country lookup fails, successOrNull gives null and the else branch is used.
     */
    private suspend fun buildSubtitle(format: String): String {
        val country = appContextUseCase(Unit).successOrNull()?.countryCode
        val location = when (country) {
            CountryCode.UK -> environment.ukLocation()
            CountryCode.IE -> environment.ieLocation()
            CountryCode.FR -> environment.frLocation()
            // Default region check against North America
            else -> if ("northAmerica" == "northAmerica") environment.ukLocation() else environment.frLocation()
        }
        // The state is read when the call runs, so the result reflects the latest order emitted by
        // currentOrderFlowUseCase.
        val storeName = viewState.value.order?.name ?: fallbackText
        // For example, with format "%s – %s", location "L", no order and fallbackText "Menu", the
        // result is "L – Menu". If fallbackText is also null, String.format prints "null".
        return String.format(format, location, storeName)
    }

    fun showLeaveGroupOrderDialog() {
        // Collapses the sheet before the dialog is shown.
        setBottomSheetState(BottomSheetState.Collapsed)
        dialogEvents.send(
            DialogState(
                title = StringResourceHolder(R.string.leave_group_order_disclaimer_title),
                message = StringResourceHolder(R.string.leave_group_order_discliamer_message),
                positiveButton = StringResourceHolder(R.string.leave_group),
                negativeButton = StringResourceHolder(R.string.stay),
                positiveAction = {
                    viewModelScope.launch {
                        // The two calls run one after the other in the same coroutine, so
                        // fulfilment is reset only after the leave call returns.
                        leaveParticipatingGroupOrderUseCase(Unit)
                        resetFulfilmentUseCase(Unit)
                    }
                }
            )
        )
    }

    /**
     * Checks the latest state in order: a logged-out user goes to login, a user with a fulfilment
     * gets the group order created in a coroutine, and anyone else goes to fulfilment selection
     * first.
     */
    private fun openCreateGroupOrderFlow(isUserInitiated: Boolean) {
        if (!viewState.value.isLoggedIn) {
            navController.navigate(
                NavGraphDirections.actionToLogin(
                    source = "arg_from_create_group_order_login",
                    isUserInitiated = isUserInitiated,
                    isFromGroupOrder = true
                )
            )
        } else if (viewState.value.fulfilment != null) {
            viewModelScope.launch {
                createOrConvertToGroupOrderUseCase(true)
            }
        } else {
            navController.navigate(
                NavGraphDirections.actionToFulfilmentSelection(
                    source = "arg_from_create_group_order_fac",
                    isUserInitiated = isUserInitiated
                )
            )
        }
    }

    private fun showCancelGroupOrderError() {
        dialogEvents.send(
            DialogState(
                title = StringResourceHolder(R.string.sorry_about_this),
                message = StringResourceHolder(R.string.cancel_group_order_error),
                positiveButton = StringResourceHolder(R.string.okay)
            )
        )
    }

    private suspend fun buildGreetingTitle(format: String): String {
        // Any result that is not a success, such as a failed fetch, leaves profile null.
        val profile = (profileUseCase(Unit) as? ResultSuccess<Profile>)?.data
        // Guests count as having no name, just like a missing profile.
        val name = profile?.takeUnless { it.isGuest }?.firstName
        val country = appContextUseCase(Unit).successOrNull()?.countryCode
        val location = when (country) {
             CountryCode.UK -> environment.ukLocation()
             CountryCode.IE -> environment.ieLocation()
             CountryCode.FR -> environment.frLocation()
             // Default region check against North America
             else -> if ("northAmerica" == "northAmerica") environment.ukLocation() else environment.frLocation()
        }
        val storeName = viewState.value.order?.name ?: fallbackText
        
        // The format takes three arguments in order: name, location, store name. For example, "Hi
        // %s, %s %s" with name "N" gives "Hi N, L Menu". A guest or a missing profile gets an
        // empty string instead of a partial greeting.
        return if (name != null) String.format(format, name, location, storeName) else ""
    }

    /**
     * The index is stored without any range check.
     */
    fun selectTab(index: Int, isUserInitiated: Boolean) {
        viewState.update { copy(selectedPosition = index) }
        if (isUserInitiated) { 
             closeSheetEvent.send(Unit)
        }
    }

    fun setBottomSheetState(state: BottomSheetState) {
        viewState.update { copy(bottomSheetState = state) }
    }

    fun setMenuType(menuType: MenuType) {
        viewState.update { copy(menuType = menuType) }
    }
}
