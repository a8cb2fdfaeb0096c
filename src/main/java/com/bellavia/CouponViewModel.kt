package com.bellavia

import androidx.lifecycle.LiveData as ObservableValue
import com.bellavia.ordering.enums.ToolbarType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged

class CouponViewModel(
    val orderType: Int,
    val orderId: String,
    val locationStore: LocationStore?,
    val couponRepository: CouponRepository?
) : BaseViewModel() {
    /**
     * Starts with placeholder lists from CouponDefaults and null or zero values. The selectors in
     * init read their slices from this state.
     */
    val couponState: OrderDetailsState = OrderDetailsState(
        CartState(
            false, orderType, orderId,
            CouponDefaults.primaryList.value, CouponDefaults.secondaryList.value,
            CouponDefaults.tertiaryList.value, null, null, null, false, false, 0.0f
        )
    )
    val cart: SelectedFlow
    val itemsFlow: ObservableValue<*>
    val totalFlow: ObservableValue<*>
    val discountFlow: ObservableValue<*>
    val deliveryFlow: ObservableValue<*>
    val feesFlow: ObservableValue<*>
    val tipFlow: ObservableValue<*>
    val events: ObservableValue<*>
    val retryAction: CallbackWorkerBase
    val backAction: CouponAction
    val closeAction: CouponAction
    val selectAction: CouponAction

    init {
        val holder = couponState.stateHolder as ReadonlyStateHolder
        // The cart is exposed as a plain flow. The other selectors are also passed through
        // ScanRepository.combine. Each integer picks which slice of the state the selector reads.
        cart = StateSelector(holder, holder, 9).distinctUntilChanged()
        itemsFlow = ScanRepository.combine(StateSelector(holder, holder, 10).distinctUntilChanged())
        totalFlow = ScanRepository.combine(StateSelector(holder, holder, 11).distinctUntilChanged())
        discountFlow = ScanRepository.combine(StateSelector(holder, holder, 12).distinctUntilChanged())
        deliveryFlow = ScanRepository.combine(StateSelector(holder, holder, 13).distinctUntilChanged())
        feesFlow = ScanRepository.combine(StateSelector(holder, holder, 14).distinctUntilChanged())
        tipFlow = ScanRepository.combine(StateSelector(holder, holder, 15).distinctUntilChanged())
        events = ScanRepository.combine(StateSelector(holder, holder, 16).distinctUntilChanged())
        retryAction = CallbackWorkerBase(1)
        backAction = CouponAction(this, 2)
        closeAction = CouponAction(this, 0)
        selectAction = CouponAction(this, 1)
        // Reads the order type from the current state rather than the constructor field. The
        // launch happens only for type 0, and only once, at construction.
        if (((holder.state as ValueFlow).value as CartState).orderType == 0) {
            this.viewModelScope.launch(block = MultiLambdaCoroutine(this, null, 8))
        }
    }

    /**
     * The back stack is cleared before anything else, so a type 0 order lands on the order status
     * screen with nothing left to go back to.
     */
    fun closeToolbar() {
        navigator().clear()
        if (this.orderType == 0) {
            val navigator = navigator()
            val toolbarType = ToolbarType.TRANSPARENT_CLOSE
            val orderId = this.orderId
            navigator.navigate(ActionToOrderStatus(toolbarType, orderId, ""))
        }
    }

}
