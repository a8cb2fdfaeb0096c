/*
 * Turns one emitted triple of resource, local orders and label flag into UI state for
 * OrderHistoryCardViewModel. On ApiSuccess it merges API and local orders by orderId, builds UI
 * states, picks a load status and sends list and status actions. A Failure other than UnknownError
 * marks the list unavailable and sends selector 24, and each normal return ends with selector 25.
 */
package com.bellavia

import com.bellavia.data.network.model.order.common.OrderWrapper
import kotlin.jvm.internal.Ref

class OrderMergeLambda(private val changedRef: Ref.BooleanRef, private val owner: OrderHistoryCardViewModel) {

    suspend operator fun invoke(tripleR8Data: Triple<BaseResource<*>, List<OrderWrapper>, Boolean>) {
        val currentState = owner.state
        val resource = tripleR8Data.first
        val local = tripleR8Data.second
        val showLongLabel = tripleR8Data.third
        if (resource is ApiSuccess<*>) {
            @Suppress("UNCHECKED_CAST")
            val apiOrders = resource.value as List<OrderWrapper>

            // groupBy keeps duplicate ids, and the lookup below takes the earliest local match, so
            // local [A1, A2] with API [A, B] gives [A1, B].
            val localMap = local.groupBy { wrapper -> wrapper.orderId }

            if (changedRef.element) {
                changedRef.element = false
            }

            // Prefer the locally known wrapper for each order id
            val merged = apiOrders.map { apiItem ->
                localMap[apiItem.orderId]?.firstOrNull() ?: apiItem
            }

            val uiList = merged.map { wrapper ->
                owner.buildOrderUiState(wrapper, showLongLabel)
            }
            // An empty API list yields ERROR_RETRY and ListUnavailable, and orderItems is then not
            // posted.
            val loadStatus = if (uiList.isNotEmpty()) {
                owner.uiScope.current()
                owner.uiScope.update(ListLoaded)
                LoadStatus.READY
            } else {
                owner.uiScope.current()
                owner.uiScope.update(ListUnavailable)
                LoadStatus.ERROR_RETRY
            }
            owner.state.send(ListStateFunction(uiList, 22))
            owner.state.send(PaymentCardsStatusAction(loadStatus, 2))
            if (loadStatus == LoadStatus.READY) {
                owner.orderItems.post(uiList)
            }
        }

        if (resource is Failure && resource.error !is UnknownError) {
            owner.uiScope.current()
            owner.uiScope.update(ListUnavailable)
            currentState.send(StateSelectorFunction(24))
        }

        currentState.send(StateSelectorFunction(25))
    }
}
