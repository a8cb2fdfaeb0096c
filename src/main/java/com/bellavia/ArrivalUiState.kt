/*
 * Holds the order status screen as one immutable value. Each with* method returns a copy through
 * the data class copy(), so a caller must store the returned value for the change to take effect.
 * The parameters from mobileUser onward have defaults, so a constructor call may leave them out.
 * Some methods touch more than their named field: withLatestOrder also sets the loading status and
 * fulfilment mode.
 */
package com.bellavia

import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.customer_care.ContentFragmentElement
import com.bellavia.data.network.model.delivery.VendorDeliveryInfo
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant

/**
 * The order status screen's whole state (ArrivalViewModel's uiStateHolder); each with* returns a
 * copy with one part replaced.
 */
data class ArrivalUiState(
    val appSettings: AppContext,
    val source: String,
    val orderId: String,
    val isToolbarVisible: Boolean,
    val loadingStatus: LoadStatus,
    val progressStatus: LoadStatus,
    val isFeedbackSubmitted: Boolean,
    val orderProgress: ChoiceBase?,
    val timelineItems: List<*>,
    val isLoading: Boolean,
    val vendorDeliveryInfo: VendorDeliveryInfo?,
    val deliveryAddress: DeliveryAddress?,
    val restaurantInfo: RestaurantInfo?,
    val charitableCampaign: CharitableCampaign?,
    val vehicleInfo: VehicleInfo?,
    val customerCares: List<*>,
    val isFlexAllowed: Boolean,
    val contentPayload: List<*>,
    val latestOrder: Order?,
    val isGeofenceEnabled: Boolean,
    val isGeofenceRegistered: Boolean,
    val hideRewards: Boolean,
    val isKitchenStatusEnabled: Boolean?,
    val fulfilmentMode: FulfilmentMode,
    val paymentMethod: Any?,
    val askPepperState: PepperState2,
    val deliveryIssueContent: ContentFragmentElement?,
    val canSaveDeliveryAddress: Boolean,
    val isOrderCancellationEligible: Boolean,
    val bottomSheetMode: BottomSheetMode,
    val isBottomSheetContainerVisible: Boolean,
    val isPepperLottieVisible: Boolean,
    val sheetState: Any?,
    val isFeatureEnabled: Boolean,
    val contentError: Any?,
    val showCallSupportButton: Boolean,
    val queuePosition: Int,
    val isTrackingActive: Boolean,
    val orderDetailsExpanded: Boolean,
    val mobileUser: Any? = null,
    val locationTimerText: Any? = null,
    val loyaltyRewardsInfo: Any? = null,
    val showSkeleton: Boolean = false,
    val isPrimaryButtonVisible: Boolean = false,
    val isDialogVisible: Boolean = false,
    val pickupInfo: Any? = null,
    val orderCancelConfirmationMessage: Any? = null,
    val showRewardsAnimationPlayed: Boolean = false,
    val isKitchenStatusSupported: Boolean = true,
    val hasCheckedNotificationPrompt: Boolean = false,
    val initialOrderProgress: ChoiceBase? = null,
    val locationDismissedOrderId: String? = null
) {
    // label: the customer's nickname for the restaurant (its favourite name), if any.
    data class RestaurantInfo(val restaurant: Restaurant, val label: String? = null)

    // Passing null clears the dismissed order id.
    fun withLocationDismissedOrderId(orderId: String?) = copy(locationDismissedOrderId = orderId)
    fun withCancellationEligible(isEligible: Boolean) = copy(isOrderCancellationEligible = isEligible)
    // As OrderStatusState.withOrder: a loaded order makes the screen READY, a cleared one ERROR.
    fun withLatestOrder(order: Order?) =
        copy(latestOrder = order, loadingStatus = if (order != null) LoadStatus.READY else LoadStatus.ERROR,
            fulfilmentMode = FulfilmentMode.fromValue(order?.bagPickupLocationId))
    // progressStatus is separate from loadingStatus. Only withLatestOrder moves loadingStatus, so
    // setting progress does not change whether the screen counts as ready.
    fun withProgressStatus(status: LoadStatus) = copy(progressStatus = status)
    fun withCharitableCampaign(campaign: CharitableCampaign?) = copy(charitableCampaign = campaign)
    fun withVendorDeliveryInfo(info: VendorDeliveryInfo?) = copy(vendorDeliveryInfo = info)
    // Replaces the whole RestaurantInfo, so any label set earlier is dropped, because label
    // defaults to null. Call withRestaurantLabel after this, not before.
    fun withRestaurant(restaurant: Restaurant) = copy(restaurantInfo = RestaurantInfo(restaurant))
    // isLoading is a plain flag, independent of both LoadStatus fields.
    fun withLoading(loading: Boolean) = copy(isLoading = loading)
    // The content must be non-null, and none of these methods sets it back to null.
    fun withDeliveryIssueContent(content: ContentFragmentElement) = copy(deliveryIssueContent = content)
    // Unlike withDeliveryIssueContent, this accepts null, which clears the address.
    fun withDeliveryAddress(address: DeliveryAddress?) = copy(deliveryAddress = address)
    fun withSaveAddressOption(canSave: Boolean) = copy(canSaveDeliveryAddress = canSave)
    // This is one-way: no method here sets isTrackingActive back to false.
    fun withTrackingActive() = copy(isTrackingActive = true)
    // Also one-way, so an animation marked as played stays marked for the life of this state
    // chain.
    fun withRewardsAnimationPlayed() = copy(showRewardsAnimationPlayed = true)
    // When restaurantInfo is null, the safe call leaves it null and the label is discarded. For
    // example, calling this before withRestaurant has no effect.
    fun withRestaurantLabel(label: String?) = copy(restaurantInfo = restaurantInfo?.copy(label = label))
}
