/*
 * Runs one of two loading sequences, chosen by which public constructor built the object: checkout
 * payments or home screen status. Each one calls suspend use cases on its view model and writes
 * the results into that model's state. Failures whose error is UnknownError change no state, apart
 * from the checkout loading flag that is always cleared.
 */
package com.bellavia

import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.payments.PaymentProvider

/**
 * kind is 0 for checkout and 1 for home. The constructor is private, so kind always matches the
 * view model type that invoke casts to.
 */
class OrderingStatusLoadLambda private constructor(
    private val kind: Int,
    private val viewModel: BaseViewModel,
    private val providerId: Int,
) {

    constructor(viewModel: CheckoutViewModel3, providerId: Int) : this(0, viewModel, providerId)

    constructor(viewModel: HomeViewModel) : this(1, viewModel, 0)

    suspend operator fun invoke() {
        when (kind) {
            0 -> loadCheckout(viewModel as CheckoutViewModel3)
            else -> loadHome(viewModel as HomeViewModel)
        }
    }

    private suspend fun loadCheckout(checkout: CheckoutViewModel3) {
        val viewState = checkout.viewState
        // The loading flag is set here and cleared at the end on every path, because no branch
        // returns early.
        viewState.value = viewState.value.copy(isPaymentsLoading = true)
        val orderingStatus = checkout.getOnlineOrderingStatus(Unit)
        if (orderingStatus is ApiSuccess<*>) {
            val result = orderingStatus.data as OnlineOrderingStatusResponse
            viewState.value = viewState.value.withOrderingStatus(result)
            val providerResult = checkout.getPaymentProvider(providerId)
            if (providerResult is ApiSuccess<*>) {
                val provider = providerResult.data as PaymentProvider
                checkout.viewState.value = checkout.viewState.value.withPaymentProvider(provider)
            }
            // A provider failure carries through as methodsResult. If the selected payment id has
            // no text, the methods refresh is skipped and counts as success.
            val methodsResult = when (providerResult) {
                is ApiSuccess<*> -> if (!hasText(checkout.viewState.value.selectedPayment.id)) {
                    successOf(Unit)
                } else {
                    checkout.refreshPaymentMethods(Unit)
                }
                is Failure -> providerResult
            }
            // Only this non-Unknown failure clears the provider. A provider fetched above stays
            // when the refresh succeeds or fails with UnknownError.
            if (methodsResult is Failure && methodsResult.error !is UnknownError) {
                checkout.viewState.value = checkout.viewState.value.withPaymentProvider(null)
            }
        }
        // A status failure marks payment options unavailable, clears the provider and stops
        // processing, in that order.
        if (orderingStatus is Failure && orderingStatus.error !is UnknownError) {
            val state = viewState.value
            viewState.value = state.copy(paymentOptions = state.paymentOptions.copy(isAvailable = false))
            viewState.value = viewState.value.withPaymentProvider(null)
            checkout.setProcessing(false)
        }
        viewState.value = viewState.value.copy(isPaymentsLoading = false)
    }

    private suspend fun loadHome(home: HomeViewModel) {
        val state = home.state
        val statusResult = home.getOnlineOrderingStatus(Unit)
        val locationResult = home.getSelectedLocation(Unit)
        // Both results are fetched one after the other, then merged. combined is a success holding
        // the pair only if the merge succeeds.
        val combined = combineResults(statusResult, locationResult)
        if (combined is ApiSuccess<*>) {
            val pair = combined.data as Pair<*, *>
            val response = pair.first as OnlineOrderingStatusResponse
            val location = pair.second as HomeLocation
            state.update(LocationStateLambda(location, 25))
            val fulfillment = location.fulfillment
            var available = true
            // Pickup counts as available if either pickup or delivery is open. For example, pickup
            // false with delivery true leaves available true. Other fulfillment values keep true.
            if (fulfillment == PickupFulfillment) {
                if (!response.isPickupAvailable && !response.isDeliveryAvailable) {
                    available = false
                }
            } else if (fulfillment == DeliveryFulfillment) {
                available = response.isDeliveryAvailable
            }
            // Being unavailable or having online ordering off both lead to state 2, and recent
            // orders are not fetched.
            if (!available || !response.isOnlineOrderingAvailable) {
                state.update(HomeStateLambda(2))
            } else {
                // Recent orders are read only after the sync succeeds. A failed sync skips the
                // read and becomes the result.
                val ordersResult = when (val syncResult = home.syncRecentOrders(Unit)) {
                    is ApiSuccess<*> -> home.getRecentOrders(Unit)
                    is Failure -> syncResult
                }
                val finalResult = when (ordersResult) {
                    is ApiSuccess<*> -> {
                        home.state.update(RecentOrdersLambda(ordersResult.data as List<*>, 23))
                        home.state.update(HomeStateLambda(3))
                        ApiSuccess(Unit)
                    }
                    is Failure -> ordersResult
                }
                // A non-Unknown failure applies state 4 and then 5, in that order.
                if (finalResult is Failure && finalResult.error !is UnknownError) {
                    home.state.update(HomeStateLambda(4))
                    home.state.update(HomeStateLambda(5))
                }
            }
        }
        if (combined is Failure && combined.error !is UnknownError) {
            state.update(HomeStateLambda(6))
        }
    }
}
