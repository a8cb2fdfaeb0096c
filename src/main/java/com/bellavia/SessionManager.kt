/*
 * Decides, for each checkout trigger, whether to refresh the order status and clear the stored
 * fulfilment, profile data or session timer. execute first reads the stored fulfilment, a
 * pickup-in-progress flag and cache staleness, then routes to one of four handlers. Every handler
 * calls refreshOrderStatus(false) and clears state according to that result. execute then turns
 * any handler success into ApiSuccess(true) and passes failures through unchanged.
 */
package com.bellavia

import com.bellavia.OrderManager
import com.bellavia.CancellationError

import com.bellavia.data.network.model.order.order.Order

class SessionManager(
    private val orderRepository: FulfilmentRepository,
    private val orderFetcher: OrderManager,
    private val orderSyncer: ProfileRepository,
    private val fulfilmentUpdater: AnalyticsTracker3,
    private val profileCountryHandler: ProfileCheckAction,
    private val accountCreator: DeliveryAddressSelector,
    private val fulfilmentResetter: EventSender,
    private val sessionTimer: Session3
) : UseCase<CheckoutInput, ApiResult<Boolean>>() {

    override suspend fun execute(arg: CheckoutInput): ApiResult<Boolean> {
        val fulfilment = orderRepository.getFulfilment()
        // A null fulfilment or address yields false, so only a stored address whose id is exactly
        // "-1" counts as invalid.
        val currentAddressInvalid = fulfilment?.deliveryAddress?.addressId == "-1"

        val response = fulfilmentUpdater.execute(Unit).getOrNull()
        // A failed or null response is treated as no pickup order in progress.
        val pickupOrderInProgress = response?.isPickupOrderInProgress() ?: false

        val orderModeChanged = orderFetcher.isCacheStale()

        val outcome = when {
            // Branch order matters: a stale cache takes over only for STARTUP and
            // MIDNIGHT_RESET_CHECK, so a MIDNIGHT_RESET_CHECK with a fresh cache falls through to
            // the early return below without any refresh.
            orderModeChanged && (arg == CheckoutInput.STARTUP || arg == CheckoutInput.MIDNIGHT_RESET_CHECK) -> {
                handleOrderModeChange(currentAddressInvalid)
            }
            arg == CheckoutInput.SIGN_IN_CREATE_ACCOUNT -> {
                fetchAndTrackOrder()
            }
            arg == CheckoutInput.UPDATE_PROFILE_COUNTRY -> {
                syncOrderWithLatestPrice(pickupOrderInProgress)
            }
            arg == CheckoutInput.MIDNIGHT_RESET_CHECK -> {
                // Returns directly and skips the outcome mapping, so this is the only path that
                // yields ApiSuccess(false).
                return ApiSuccess(false)
            }
            else -> {
                // Reached by STARTUP with a fresh cache, and by SUBMIT_ORDER, RESET_FULFILMENT and
                // any other input.
                handleFallbackOrder(arg, currentAddressInvalid, pickupOrderInProgress)
            }
        }
        // Any success payload becomes true, and failures keep their original error.
        return when (outcome) {
            is ApiSuccess -> ApiSuccess(true)
            is Failure -> outcome
        }
    }

    suspend fun handleOrderModeChange(currentAddressInvalid: Boolean): ApiResult<*> {
        val fetchResult = orderFetcher.refreshOrderStatus(false)
        if (fetchResult is ApiSuccess<*>) {
            // State is reset only after a successful refresh; on failure nothing is cleared and
            // the failure is returned.
            sessionTimer.reset()
            if (currentAddressInvalid) {
                orderSyncer.clear()
                orderRepository.clearFulfilment()
            }
        }
        return when (fetchResult) {
            is ApiSuccess -> {
                val order = fetchResult.data
                // An unavailable order is passed to accountCreator with its id. Otherwise
                // fulfilmentResetter runs first, the fulfilment is cleared whatever it returned,
                // and its result is passed back.
                if (!order.isOrderAvailable) {
                    accountCreator.execute(OrderRequest(order.orderId)) as ApiResult<*>
                } else {
                    val outcome = fulfilmentResetter.execute(Unit)
                    orderRepository.clearFulfilment()
                    outcome
                }
            }
            is Failure -> fetchResult
        }
    }

    suspend fun fetchAndTrackOrder(): ApiResult<Order> {
        val fetchResult = orderFetcher.refreshOrderStatus(false)
        if (fetchResult is ApiSuccess && isRegularOrder(fetchResult.data)) {
            orderRepository.clearFulfilment()
        }
        // A cancellation leaves the fulfilment intact, while any other failure clears it.
        if (fetchResult is Failure && fetchResult.error !is CancellationError) {
            orderRepository.clearFulfilment()
        }
        return fetchResult
    }

    suspend fun syncOrderWithLatestPrice(pickupOrderInProgress: Boolean): ApiResult<Order> {
        val fetchResult = orderFetcher.refreshOrderStatus(false)
        // Applies the same clearing rules as fetchAndTrackOrder, but only while a pickup order is
        // in progress.
        if (fetchResult is ApiSuccess && isRegularOrder(fetchResult.data) && pickupOrderInProgress) {
            orderRepository.clearFulfilment()
        }
        if (fetchResult is Failure && fetchResult.error !is CancellationError && pickupOrderInProgress) {
            orderRepository.clearFulfilment()
        }
        return fetchResult
    }

    suspend fun handleFallbackOrder(
        arg: CheckoutInput,
        currentAddressInvalid: Boolean,
        pickupOrderInProgress: Boolean
    ): ApiResult<Unit> {
        // A success is reduced to ApiSuccess(Unit) and returned straight away, so every step after
        // this block runs only after a failed refresh.
        val fetchResult = when (val response = orderFetcher.refreshOrderStatus(false)) {
            is ApiSuccess -> {
                val order = response.data
                if (currentAddressInvalid || pickupOrderInProgress) {
                    if (isRegularOrder(order)) {
                        orderSyncer.clear()
                        orderRepository.clearFulfilment()
                    }
                }
                ApiSuccess(Unit)
            }
            is Failure -> response
        }
        if (fetchResult is ApiSuccess) {
            return fetchResult
        }
        // A missing result counts as false, which forces the clearing below.
        val priceCheckOk = profileCountryHandler.execute(Unit).getOrDefault(false)
        if (arg == CheckoutInput.STARTUP) {
            // Example: STARTUP with a valid address and a passing price check skips clearing; a
            // failed check clears profile and fulfilment. The refresh failure is returned in both
            // cases.
            val shouldSkipFix = !currentAddressInvalid && priceCheckOk
            if (shouldSkipFix) {
                return fetchResult
            }
            orderSyncer.clear()
            orderRepository.clearFulfilment()
            return fetchResult
        }
        if (arg == CheckoutInput.SUBMIT_ORDER) {
            // SUBMIT_ORDER additionally needs no pickup order in progress before it skips
            // clearing.
            val shouldSkipFix = !currentAddressInvalid && priceCheckOk && !pickupOrderInProgress
            if (shouldSkipFix) {
                return fetchResult
            }
            orderRepository.clearFulfilment()
            sessionTimer.reset()
        } else if (arg == CheckoutInput.RESET_FULFILMENT) {
            // RESET_FULFILMENT clears unconditionally after a failed refresh, while other inputs
            // return the failure untouched.
            orderRepository.clearFulfilment()
            sessionTimer.reset()
        }
        return fetchResult
    }

    companion object {
        @JvmStatic
        fun isRegularOrder(order: Order): Boolean {
            // Example: an order with null meals and orderType equal to OrderType.REGULAR.info
            // gives true, and an order with any meal gives false.
            val isEmptyOrNull = order.meals.isNullOrEmpty()
            return isEmptyOrNull && order.orderType == OrderType.REGULAR.info
        }
    }
}
