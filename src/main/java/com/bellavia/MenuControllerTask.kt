package com.bellavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * MenuController's coroutines and state slices (the decompiled MenuControllerTask, StateProjection
 * and ControllerActionBlock/PayloadAction cases), written from the twin MenuTabsViewModel.
 * Kinds 0-3 are the startup collectors (signed-in status, current order, fulfilment, the
 * group-order-participant flag), each writing only its own field of the state; 4 joins the group
 * order as a participant; 13 leaves the participating group order.
 */
object MenuControllerTask {

    @JvmStatic
    fun launch(controller: MenuController, kind: Int): Job =
        controller.viewModelScope.launch { run(controller, kind) }

    private suspend fun run(c: MenuController, kind: Int) {
        when (kind) {
            0 -> c.authStatusFlowUseCase().collect { isLoggedIn ->
                c.state.update { it.copy(isLoggedIn = isLoggedIn) }
            }
            1 -> c.currentOrderFlowUseCase.observe(Unit).collect { result ->
                // ApiSuccess(Pair(order, isGroupOrderParticipant)); a failure means no stored order.
                val order = ((result as? ApiSuccess<*>)?.data as? Pair<*, *>)?.first as Order?
                c.state.update { it.copy(order = order) }
            }
            2 -> c.getFulfilmentFlowUseCase().collect { fulfilment ->
                c.state.update { it.copy(selectedFulfilment = fulfilment) }
            }
            3 -> c.groupOrderParticipantFlowUseCase.get().collect { participant ->
                c.state.update { it.copy(isGroupOrderParticipant = participant) }
            }
            4 -> joinParticipantRestaurant(c)
            13 -> {
                // Leaving runs first; the fulfilment is reset only once leaving has returned.
                c.leaveParticipatingGroupOrderUseCase.execute(Unit)
                c.resetFulfilmentUseCase.execute(CheckoutInput.RESET_FULFILMENT)
            }
        }
    }

    /**
     * The participant joins the group order of the current order (fetches it, checks it is still
     * open, stores its restaurant as the fulfilment and the order as the current one).
     */
    private suspend fun joinParticipantRestaurant(c: MenuController) {
        val groupOrderId = c.state.stateFlow.value.order?.groupOrderId ?: return
        c.state.update { it.copy(progress = true) }
        val result = c.joinGroupOrderUseCase.execute(groupOrderId)
        c.state.update { it.copy(progress = false) }
        if (result !is ApiSuccess<*>) {
            c.showGenericError(false)
        }
    }

    /**
     * Starts a group order the way the twin and the home hub do: a signed-out customer signs in
     * first, a signed-in one picks the restaurant; both come back with their
     * "arg_from_create_group_order_*" action, which opens the group order on the home hub.
     */
    @JvmStatic
    fun createGroupOrder(c: MenuController) {
        if (!c.state.stateFlow.value.isLoggedIn) {
            EventBus.post(c) { it.navigateExternal { ActionToSignIn(ToolbarType.TRANSPARENT_CLOSE, "arg_from_create_group_order_login") } }
        } else {
            EventBus.post(c) { it.navigateExternal { ActionToFindAChipotle(FulfilmentType.PICKUP, "arg_from_create_group_order_fac", false) } }
        }
    }

    /** The order already is a group order: the home hub opens it (its group-order action). */
    @JvmStatic
    fun navigateFromMenu(c: MenuController) {
        EventBus.post(c) {
            it.navigateHome(BottomNavTab.HOME) {
                ActionToHome(ToolbarType.NONE, BottomNavTab.HOME, "arg_from_create_group_order_fac", null)
            }
        }
    }

    /** A slice of the state: 26 the selected tab, 27 signed in, 28 the order is a group order. */
    @JvmStatic
    fun projection(source: StateFlow<MenuTabsState>, kind: Int): Flow<Any?> =
        source.map { state ->
            when (kind) {
                26 -> state.selectedTab
                27 -> state.isLoggedIn
                else -> state.order?.groupOrderId != null
            }
        }.distinctUntilChanged()

    /** The slice as LiveData, for the layout's binding. */
    @JvmStatic
    fun liveState(source: StateFlow<MenuTabsState>, kind: Int): LiveData<Any?> =
        projection(source, kind).asLiveData()
}
