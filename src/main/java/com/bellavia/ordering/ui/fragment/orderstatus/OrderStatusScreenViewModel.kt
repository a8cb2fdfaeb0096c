package com.bellavia.ordering.ui.fragment.orderstatus

import androidx.lifecycle.viewModelScope
import com.bellavia.ApiSuccess
import com.bellavia.BaseViewModel
import com.bellavia.Network3
import com.bellavia.OrderStatusUpdateLambda
import com.bellavia.data.network.model.order.order.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The order status screen's view model: built with the screen's arguments (OrderStatusFactoryLambda's
 * parametersOf(orderId, fromAction, navigateToVehicleInfo)) and holding the order it shows, read
 * through GetOrderByIdUseCase (Network3).
 */
class OrderStatusScreenViewModel(
    val orderId: String,
    val fromAction: String?,
    val navigateToVehicleInfo: Boolean,
    private val getOrderById: Network3,
) : BaseViewModel() {

    val order = MutableStateFlow<Order?>(null)

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch(block = OrderStatusUpdateLambda(this, orderId, null))
    }

    // A failed lookup keeps the order shown so far.
    suspend fun reloadOrderState(orderId: String) {
        val result = getOrderById.execute(orderId)
        if (result is ApiSuccess<*>) {
            order.value = result.data as Order
        }
    }
}
