package com.bellavia

import com.bellavia.core.common.model.ApiResponseError
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ErrorSource as AnalyticsScreen

/**
 * Runs the delivery-address selection as a chain: fetch address, get an estimate, look up the
 * restaurant, then apply it to the order. Any failing step stops the chain.
 */
class SelectDeliveryAddressLambda(
    private val viewModel: CheckoutViewModel
) {

    suspend operator fun invoke() {
        viewModel.uiState.value = viewModel.uiState.value.withProgress(true)

        val addressResult = viewModel.addressRepository(Unit)

        // A non-success result is cast to ApiError; any other result type throws here.
        val address = (addressResult as? ApiSuccess<DeliveryAddress>)?.data ?: run {
            hideProgressOnError((addressResult as ApiError).error)
            return
        }

        // Radius and minimum order are sent as zero; the order id is null when no order exists
        // yet.
        val orderData = OrderDeliveryData(
            orderCity = address.city.orEmpty(),
            orderCountry = address.country.orEmpty(),
            orderStreet = address.street.orEmpty(),
            orderProvince = address.province.orEmpty(),
            latitude = address.latitude,
            postCode = address.postCode.orEmpty(),
            earliestDeliveryTime = address.earliestDeliveryTime,
            latestDeliveryTime = address.latestDeliveryTime,
            deliveryRadius = 0,
            minimumOrderForDelivery = 0.0,
            orderId = viewModel.uiState.value.order?.orderId
        )

        val estimateResult = viewModel.restaurantRepository(orderData)

        // A successful estimate with a null restaurantId takes the error path, so the ApiError
        // cast throws.
        val restaurantId = (estimateResult as? ApiSuccess<DeliveryEstimate>)?.data?.restaurantId ?: run {
            hideProgressOnError((estimateResult as ApiError).error)
            return
        }

        val restaurantResult = viewModel.restaurantLookup(restaurantId)

        val restaurant = (restaurantResult as? ApiSuccess<Restaurant>)?.data ?: run {
            hideProgressOnError((restaurantResult as ApiError).error)
            return
        }

        // isLoading is separate from the uiState progress flag and is cleared on success or on the
        // unavailable-items path below.
        viewModel.isLoading.value = true
        val result = viewModel.promoRepository(RestaurantDeliveryAddress(restaurant, address))

        if (result is ApiSuccess<*>) {
            viewModel.isLoading.value = false
        }

        // Check for BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION error
        (result as? ApiError)?.error?.takeIf { it !is DeliveryAddressError }
            ?.let { it as? AppErrorWithData }
            ?.takeIf { it.errorCode == ErrorCode.BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION }
            ?.also { error ->
                val cop = error.copCode
                val correlationId = error.correlationId
                viewModel.analyticsTracker.trackEvent(
                    IssueError(
                        cop,
                        correlationId,
                        AnalyticsScreen.CHECKOUT,
                        error.errorCode.value
                    )
                )
                // Assumes the data is a non-empty list; first() throws on an empty list.
                val findingsList = error.data as List<ApiResponseError>
                val finding = findingsList.first()
                // Entries without a product name are dropped, so the list may be shorter than the
                // findings.
                val productNames = findingsList.mapNotNull { it.productName }
                viewModel.achievementManager.logError(
                    ErrorLogEvent(
                        correlationId,
                        cop,
                        finding.code.toString()
                    )
                )
                viewModel.handleBagItemsUnavailable(
                    restaurant,
                    address,
                    productNames
                )
                viewModel.isLoading.value = false
            }

        // The snackbar shows only when ordering status is loaded and delivery is enabled.
        result.also {
            if (it is ApiSuccess<*>) {
                val onlineOrderingStatus: OnlineOrderingStatusResponse? =
                    viewModel.uiState.value.onlineOrderingStatus
                if (onlineOrderingStatus != null && onlineOrderingStatus.deliveryEnabled) {
                    viewModel.showSnackBar(
                        headingId = R.string.selected_restaurant_delivery_snack_title,
                        restaurantId = BackButtonComposable.formatAddress(address),
                        iconId = R.drawable.ic_delivery_car_white,
                        messageId = R.string.delivery_menu_pricing
                    )
                }
            }
        }

        // Runs after the unavailable-items branch, so that case also hides progress.
        if (result is ApiError) {
            hideProgressOnError(result.error)
        }
    }

    // The progress indicator is left on when the failure is a DeliveryAddressError.
    private fun hideProgressOnError(error: Any?) {
        if (error !is DeliveryAddressError) {
            viewModel.uiState.value = viewModel.uiState.value.withProgress(false)
        }
    }
}
