/*
 * Applies the customer's last delivery address at checkout. It turns on progress, loads the
 * address, asks for a delivery estimate to get a restaurant id, loads that restaurant, then
 * submits the restaurant and address as a fulfilment. Each call needs the result of the one
 * before, and a failure in any of the first three stops the chain through hideProgressOnError. The
 * final call drives a second progress flag in formState, the bag-items-unavailable handling and a
 * delivery snackbar.
 */
package com.bellavia

import com.bellavia.core.common.model.ApiResponseError
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ErrorSource
import com.bellavia.CancellationError

class SelectDeliveryAddressLambda(
    private val viewModel: CheckoutViewModel
) {

    suspend operator fun invoke() {
        // Progress is turned on before any call, and each early return below relies on
        // hideProgressOnError to turn it off again.
        viewModel.uiState.setValue(viewModel.uiState.getValue().withProgress(true))

        val addressResult = viewModel.addressRepository.lastDeliveryAddress()

        // A non-success result is a Failure; any other result type throws here.
        val address = (addressResult as? ApiSuccess<*>)?.data as DeliveryAddress? ?: run {
            hideProgressOnError((addressResult as Failure).error)
            return
        }

        // Entree count and order value are sent as zero; the order id is null when no order exists
        // yet.
        val orderData = OrderDeliveryData(
            address.city,
            address.countryCode ?: "",
            address.streetAddress1 ?: "",
            address.streetAddress2,
            address.state,
            address.postalCode,
            address.phoneNumber,
            address.notes,
            0,
            0.0,
            viewModel.uiState.getValue().order?.orderId
        )

        // Only the restaurant id from the estimate is used, as the key for the next lookup.
        val estimateResult = viewModel.restaurantRepository.execute(orderData)

        // A failed estimate takes the error path.
        val restaurantId = ((estimateResult as? ApiSuccess<*>)?.data as DeliveryEstimate?)?.restaurantId ?: run {
            hideProgressOnError((estimateResult as Failure).error)
            return
        }

        // The id is resolved to a full Restaurant, which both the fulfilment and the bag-items
        // handler need.
        val restaurantResult = viewModel.alertRepository.execute(restaurantId)

        val restaurant = (restaurantResult as? ApiSuccess<*>)?.data as Restaurant? ?: run {
            hideProgressOnError((restaurantResult as Failure).error)
            return
        }

        // The order-total progress is separate from the uiState progress flag and is cleared on
        // success or on any failure below.
        viewModel.formState.update { it.copy(orderTotalUpdateProgress = true) }
        val result = viewModel.promoRepository.execute(Fulfilment(restaurant, address))

        // On success only the order-total flag is cleared here, and this method leaves the uiState
        // progress flag unchanged on that path.
        if (result is ApiSuccess<*>) {
            viewModel.formState.update { it.copy(orderTotalUpdateProgress = false) }
        }

        // Check for BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION error
        (result as? Failure)?.error?.takeIf { it !is CancellationError }
            ?.let { it as? AppErrorWithData }
            ?.takeIf { it.errorCode == ErrorCode.BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION }
            ?.also { error ->
                val cop = error.copCode
                val correlationId = error.correlationId
                // The error is reported to analytics with its cop code, correlation id, the
                // checkout source and the error code's value.
                viewModel.analytics.reportError(
                    IssueError(
                        cop,
                        correlationId,
                        ErrorSource.CHECKOUT,
                        error.errorCode.getValue()
                    )
                )
                // The error data is cast to a list of ApiResponseError. The first entry's code is
                // logged, and each entry with a non-null description adds one product name, so two
                // findings with one description give one name.
                val findingsList = error.data as List<ApiResponseError>
                val finding = findingsList.first()
                val productNames = findingsList.mapNotNull { it.description }
                viewModel.orderRepository.track(
                    ErrorLogEvent(
                        correlationId,
                        cop,
                        finding.code.toString()
                    )
                )
                // The restaurant, address and product names are handed to the viewModel.
                viewModel.handleBagItemsUnavailable(
                    restaurant,
                    address,
                    productNames
                )
                viewModel.formState.update { it.copy(orderTotalUpdateProgress = false) }
            }

        result.also {
            if (it is ApiSuccess<*>) {
                val onlineOrderingStatus: OnlineOrderingStatusResponse? =
                    viewModel.uiState.getValue().onlineOrderingStatus
                // The snackbar shows only when uiState already holds an online ordering status
                // that reports delivery as online. A null status shows nothing.
                if (onlineOrderingStatus != null && onlineOrderingStatus.deliveryOnline) {
                    viewModel.showSnackBar(
                        R.string.selected_restaurant_delivery_snack_title,
                        DeliveryAddressLabels.label(address),
                        R.drawable.ic_delivery_car_white,
                        R.string.delivery_menu_pricing
                    )
                }
            }
        }

        // This runs for every failure, including the bag-items case above. It always clears the
        // order-total flag, and it clears the uiState progress unless the error is a
        // CancellationError.
        if (result is Failure) {
            viewModel.formState.update { it.copy(orderTotalUpdateProgress = false) }
            hideProgressOnError(result.error)
        }
    }

    // The progress indicator is left on when the failure is a CancellationError.
    private fun hideProgressOnError(error: Any?) {
        if (error !is CancellationError) {
            viewModel.uiState.setValue(viewModel.uiState.getValue().withProgress(false))
        }
    }
}
