/*
 * Runs checkout submission as one suspend sequence on the view model: it marks submitting, cancels
 * the pending charity and campaign jobs, sends guest details for unauthenticated users, rechecks
 * the delivery quote, then submits the order. A guest-details failure or a changed quote ends the
 * run early, emits submitAbortedEvent and relaunches refresh coroutines 11 and 12 into the same
 * job fields that were cancelled at the start. requestRef carries the request between steps and
 * picks up the new delivery estimate id before submission. On success it sends confirmation and
 * order analytics, saves the recent order and calls onOrderSubmitted; on failure it passes
 * OrderError values to handleOrderError.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.AirshipOrderEvent
import com.bellavia.domain.analytics.model.InteractionCount
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import kotlin.jvm.internal.Ref
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelAndJoin
import com.bellavia.CancellationError as SilentError

/**
 * Holds the inputs for one submission; request keeps the original values, while requestRef is a
 * shared mutable holder whose element may be replaced, and later steps and error handling read it
 * through requestRef.
 */
class SubmitOrderCoroutine(
    private val viewModel: CheckoutViewModel3,
    private val request: SubmitOrderRequest,
    private val requestRef: Ref.ObjectRef<SubmitOrderRequest>,
    private val itemList: List<Any>,
    private val sourceId: String,
) {
    suspend fun invokeSuspend() {
        val viewModel = this.viewModel
        viewModel.submitRectEvent.value = request.submitRect
        viewModel.submittingFlag.value = true
        // cancelAndJoin suspends until each job has completed, so neither refresh is still running
        // once submission goes on; a null field is skipped.
        viewModel.pendingCharityJob?.let { it.cancelAndJoin() }
        viewModel.pendingCampaignJob?.let { it.cancelAndJoin() }

        // Guests get their contact details sent before the order itself
        if (!BoolUtils.isTrue((viewModel.viewState.value as CheckoutState2).authState.isAuthenticated)) {
            // Missing guest name and email are sent as empty strings, and the fourth argument is
            // always true here.
            val guestResult = viewModel.guestInfoUseCase.execute(
                GuestInfo(
                    request.guestFirstName ?: "",
                    request.guestLastName ?: "",
                    request.guestEmail ?: "",
                    true,
                ),
            )
            // A SilentError failure (CancellationError imported under that alias) is ignored and
            // submission continues; any other failure stops the run here.
            if (guestResult is Failure3 && guestResult.error !is SilentError) {
                viewModel.setSubmitting(false)
                viewModel.submitAbortedEvent.value = request.submitRect
                // Relaunches the refresh cases 11 and 12 that were cancelled above and stores the
                // new jobs, so the next submission can cancel them in turn.
                viewModel.pendingCharityJob = viewModel.viewModelScope.launch(
                    block = CheckoutRefreshCoroutine(viewModel, null, 11),
                )
                viewModel.pendingCampaignJob = viewModel.viewModelScope.launch(
                    block = CheckoutRefreshCoroutine(viewModel, null, 12),
                )
                return
            }
        }

        // Delivery orders are checked once more before submitting
        val order = (viewModel.viewState.value as CheckoutState2).order.data
        val delivery = order?.delivery
        // Pickup orders, or an absent order, skip the quote check and leave requestRef unchanged.
        if (order != null && delivery != null) {
            // The quote is requested for the current address; a missing city, drop-off note or
            // phone is sent as an empty string, and a missing total is sent as zero.
            val result = viewModel.deliveryQuoteUseCase.execute(
                DeliveryQuoteParams(
                    order,
                    DeliveryQuoteRequest(
                        delivery.addressLine1,
                        delivery.addressLine2,
                        delivery.city ?: "",
                        delivery.state,
                        delivery.zipCode,
                        delivery.country,
                        delivery.dropOffInstructions ?: "",
                        delivery.phoneNumber ?: "",
                        order.meals.size,
                        NumberUtils.orZero(order.total),
                        order.restaurantNumber,
                    ),
                ),
            )
            // A failed quote call does not abort; submission goes on with whatever estimate id
            // requestRef already holds.
            if (result is ApiSuccess<*>) {
                val quoteResult = result.data as DeliveryQuoteResult
                // A changed quote aborts submission, restarts the refresh jobs and then reloads
                // both the order and the quote.
                if (quoteResult.hasChanged) {
                    viewModel.submitAbortedEvent.value = requestRef.element.submitRect
                    viewModel.pendingCharityJob = viewModel.viewModelScope.launch(
                        block = CheckoutRefreshCoroutine(viewModel, null, 11),
                    )
                    viewModel.pendingCampaignJob = viewModel.viewModelScope.launch(
                        block = CheckoutRefreshCoroutine(viewModel, null, 12),
                    )
                    viewModel.refreshOrder()
                    viewModel.refreshDeliveryQuote()
                    return
                }
                // Only an unchanged quote reaches here; the copy adds the estimate id, and the
                // submit call and error handling read it through requestRef.
                requestRef.element = request.copy(deliveryEstimateId = quoteResult.estimate.id)
            }
        }

        // Clears the progress flag in the view state before the submit call.
        viewModel.viewState.value = (viewModel.viewState.value as CheckoutState2).withProgress(false)
        val state = viewModel.viewState.value as CheckoutState2
        viewModel.viewState.value = state.copy(
            checkoutPaymentState = state.checkoutPaymentState.copy(),
        )
        val orderRequest = requestRef.element
        // A missing pickup time is sent as an empty string.
        val string = orderRequest.pickupTime ?: ""
        // True for a free order or when any item is present; for example, a non-free order with an
        // empty itemList gives false.
        val z = orderRequest.isFreeOrder || !itemList.isEmpty()
        val submitResult = viewModel.submitOrderUseCase.execute(
            SubmitOrderParams(
                orderRequest.deliveryEstimateId,
                sourceId,
                string,
                itemList,
                requestRef.element.primaryPaymentAmount,
                z,
            ),
        )

        if (submitResult is ApiSuccess<*>) {
            // The order is read from the view state after the submit, and order details and
            // analytics are built from it.
            val submittedOrder = (viewModel.viewState.value as CheckoutState2).order.data
            if (submittedOrder != null) {
                val outcome = viewModel.orderDetailsUseCase.execute(submittedOrder)
                if (outcome is ApiSuccess<*>) {
                    val orderDetails = outcome.data as RestaurantInfo
                    val submitRequest = this.request
                    val sputTime = submitRequest.sputTime
                    val sputPosition = submitRequest.sputPosition
                    // SPUT info is built only when both time and position exist. Position 3
                    // becomes "03", and the time is reformatted from the yyyy-MM-dd'T'HH:mm:ss
                    // pattern to HH:mma, or to an empty string when conversion yields null.
                    val sputInfo = if (sputTime == null || sputPosition == null) null else {
                        val positionStr = String.format("%02d", sputPosition)
                        SputInfo(
                            PhoneUtils.convertDateFormat(submitRequest.sputTime, 4, "yyyy-MM-dd'T'HH:mm:ss", "HH:mma") ?: "",
                            positionStr,
                        )
                    }
                    val rewardInfo = (viewModel.viewState.value as CheckoutState2).rewardInfo
                    viewModel.analytics.track(
                        OrderConfirmationEvent(
                            orderDetails,
                            rewardInfo,
                            sputInfo,
                            BoolUtils.isTrue((viewModel.userSession.value as UserSession?)?.isLoggedIn),
                        ),
                    )

                    // A null session counts as not logged in, which gives userType "guest".
                    val isLoggedIn = BoolUtils.isTrue((viewModel.userSession.value as UserSession?)?.isLoggedIn)
                    val country = (viewModel.viewState.value as CheckoutState2).restaurantLocation.countryCode()
                    val placedOrder = orderDetails.order
                    val orderNumber = placedOrder.orderNumber
                    val tipAmount = placedOrder.tipAmount
                    val placedDelivery = placedOrder.delivery
                    val formattedOrderNumber = orderNumber?.let { String.format(it) }
                    val total = placedOrder.total
                    val userType = if (isLoggedIn) "loggedIn" else "guest"
                    // The tip count is ONE only for a positive amount; a null tip is read as 0.0
                    // and gives ZERO. The delivery fee count below follows the same rule.
                    val tipCount = if (NumberUtils.orZero(tipAmount) > 0.0) {
                        InteractionCount.ONE
                    } else {
                        InteractionCount.ZERO
                    }
                    val deliveryFeeCount = if (NumberUtils.orZero(placedDelivery?.deliveryFee) > 0.0) {
                        InteractionCount.ONE
                    } else {
                        InteractionCount.ZERO
                    }
                    // Fulfilment is labelled delivery whenever the placed order has a delivery
                    // block, and pickup otherwise.
                    val event = AirshipOrderEvent(
                        total,
                        userType,
                        tipCount.count.toString(),
                        NumberUtils.orZero(tipAmount),
                        country,
                        deliveryFeeCount.count.toString(),
                        NumberUtils.orZero(placedDelivery?.deliveryFee),
                        placedOrder.subtotal,
                        placedOrder.restaurantNumber,
                        formattedOrderNumber,
                        if (placedDelivery != null) "delivery" else "pickup",
                        orderDetails.loyalty.pointsEarned,
                        placedOrder.taxAmount,
                        placedOrder.discountAmount,
                    )
                    viewModel.analytics.track(
                        AirshipOrderAnalyticsEvent(
                            event,
                            BoolUtils.isTrue((viewModel.userSession.value as UserSession?)?.isLoggedIn),
                        ),
                    )
                }
            }

            (viewModel.viewState.value as CheckoutState2).order.data?.let {
                // Saving the order and clearing the guest prefill flag happen on every successful
                // submit, even when loading the order details failed.
                viewModel.recentOrderRepository.saveOrder(it, viewModel.checkoutContext)
            }
            if (!BoolUtils.isTrue((viewModel.viewState.value as CheckoutState2).authState.isAuthenticated)) {
                viewModel.preferences.putBoolean("can_pre_fill_guest_info", false)
            }
            viewModel.onOrderSubmitted(itemList)
        } else if (submitResult is Failure3) {
            // A SilentError failure returns without any change to state.
            val error = submitResult.error
            if (error !is SilentError) {
                val orderError = error as? OrderError
                // These three reasons skip the abort event and the refresh relaunch; every other
                // reason, and any error that is not an OrderError, triggers both.
                when (orderError?.reason) {
                    OrderErrorReason.ORDER_IS_CLOSED,
                    OrderErrorReason.MENU_UNAVAILABLE,
                    OrderErrorReason.ORDER_NOT_SUBMITTED_PAYMENT_COLLECTED -> Unit
                    else -> {
                        viewModel.submitAbortedEvent.value = requestRef.element.submitRect
                        viewModel.pendingCharityJob = viewModel.viewModelScope.launch(
                            block = CheckoutRefreshCoroutine(viewModel, null, 11),
                        )
                        viewModel.pendingCampaignJob = viewModel.viewModelScope.launch(
                            block = CheckoutRefreshCoroutine(viewModel, null, 12),
                        )
                    }
                }
                // An error that is not an OrderError only resets submitting. Every OrderError,
                // including the three reasons above, goes to handleOrderError along with the
                // current request from requestRef.
                if (orderError == null) {
                    viewModel.setSubmitting(false)
                } else {
                    CheckoutViewModel3.handleOrderError(
                        viewModel,
                        sourceId,
                        requestRef.element,
                        orderError,
                        itemList,
                    )
                }
            }
        }
    }
}
