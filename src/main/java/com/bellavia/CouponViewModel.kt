/*
 * Keeps the coupon screen's state in one MutableStateFlow and exposes each slice (order, items,
 * total, discounts, delivery, fees, tip, event) as a separate stream that emits only when that
 * slice changes. When orderType is 0, construction starts loadOrder in viewModelScope. loadOrder
 * marks the state as loading, asks locationStore for the order and stores either the order or the
 * failure. closeToolbar posts a back-stack pop, and for the same order type it also opens the
 * order status screen.
 */
package com.bellavia

import androidx.lifecycle.LiveData as ObservableValue
import com.bellavia.ordering.enums.ToolbarType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import androidx.lifecycle.asLiveData
import com.bellavia.data.network.model.order.order.Order

class CouponViewModel(
    val orderType: Int,
    val orderId: String,
    val locationStore: LocationStore?,
    val couponRepository: CouponRepository?
) : BaseViewModel() {
    /**
     * Starts with empty lists and null or zero values. The selectors in init read their slices
     * from this state.
     */
    val couponState = MutableStateFlow(
        CouponState(
            false, orderType, orderId,
            emptyList(), emptyList(),
            emptyList(), null, null, null, false, false, 0.0f
        )
    )
    val cart: Flow<Order?>
    val itemsFlow: ObservableValue<*>
    val totalFlow: ObservableValue<*>
    val discountFlow: ObservableValue<*>
    val deliveryFlow: ObservableValue<*>
    val feesFlow: ObservableValue<*>
    val tipFlow: ObservableValue<*>
    val events: ObservableValue<*>
    val retryAction: EventChannel<Unit>
    /**
     * The three actions are built in init from this view model with the ints 2, 0 and 1.
     */
    val backAction: CouponAction
    val closeAction: CouponAction
    val selectAction: CouponAction

    init {
        val holder = couponState
        // The cart is exposed as a plain flow. The other selectors are also turned into LiveData.
        // Each selector picks one slice of the state.
        cart = holder.map { it.order }.distinctUntilChanged()
        itemsFlow = holder.map { it.items }.distinctUntilChanged().asLiveData()
        totalFlow = holder.map { it.total }.distinctUntilChanged().asLiveData()
        discountFlow = holder.map { it.discounts }.distinctUntilChanged().asLiveData()
        deliveryFlow = holder.map { it.delivery }.distinctUntilChanged().asLiveData()
        feesFlow = holder.map { it.fees }.distinctUntilChanged().asLiveData()
        tipFlow = holder.map { it.tip }.distinctUntilChanged().asLiveData()
        events = holder.map { it.event }.distinctUntilChanged().asLiveData()
        retryAction = EventChannel(1)
        backAction = CouponAction(this, 2)
        closeAction = CouponAction(this, 0)
        selectAction = CouponAction(this, 1)
        // The state's orderType was set from the constructor argument a few lines up, so this
        // branch follows the type passed in.
        if (holder.value.orderType == 0) {
            // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
            this.viewModelScope.launch { loadOrder() }
        }
    }

    fun closeToolbar() {
        // Both steps go through EventBus.post in this order: first the pop, then, only for order
        // type 0, the status screen.
        EventBus.post(this) { it.popBackStack() }
        if (this.orderType == 0) {
            openOrderStatus()
        }
    }

    /** Opens the order's status screen. */
    fun openOrderStatus() {
        val toolbarType = ToolbarType.TRANSPARENT_CLOSE
        val orderId = this.orderId
        // The status screen opens with a transparent close toolbar and this view model's orderId.
        EventBus.post(this) { it.navigateExternal { ActionToOrderStatus(toolbarType, orderId, "") } }
    }

    /** Loads the order (stored first, else from the server) into the state. */
    private suspend fun loadOrder() {
        couponState.update { it.copy(isLoading = true) }
        // locationStore is nullable. When it is null, result and order are both null, and
        // withFailure receives null.
        val result = locationStore?.invoke(orderId)
        // Only an ApiSuccess whose data is an Order counts as found. Any other result, including a
        // success that carries a different type, goes to withFailure.
        val order = (result as? ApiSuccess<*>)?.data as? Order
        couponState.update { if (order != null) it.withOrder(order) else it.withFailure(result) }
    }

}
