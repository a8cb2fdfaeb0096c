package com.bellavia.ordering.ui.feature.orderstatus

import com.bellavia.ordering.model.marketing.PickupOrderAd
import com.bellavia.ordering.model.order.ActiveOrder
import com.bellavia.ordering.model.order.Delivery
import com.bellavia.ordering.model.restaurant.Restaurant
import com.bellavia.ordering.ui.feature.base.Contract

/**
 * Contract for the order status screen; each call tells the view what to display, show or dismiss.
 */
interface OrderStatusView : Contract.View {

    /**
     * Display the order confirmation.
     *
     * @param activeOrder active order returned from the order confirmation service.
     */
    fun showOrderConfirmation(activeOrder: ActiveOrder)

    /**
     * View displays an active indicator with text indicating the order is loading.
     */
    fun showTimedLoadingIndicator()

    /**
     * @param toShow an indicator this view should show (true) or dismiss (false)
     */
    fun showLoadingIndicator(toShow: Boolean)

    /**
     * Display a delivery address associated to an order.
     *
     * @param deliveryAddress an address to display
     * @param isSavedAddress an indicator of if the delivery address comes from a saved address
     */
    fun showDeliveryAddress(deliveryAddress: Delivery?, isSavedAddress: Boolean)

    /**
     * Display the order status.
     *
     * @param oldStatus          the previous status (identifier)
     * @param newStatus          the new status (identifier) to display
     * @param driverName         the driver's name
     * @param deliveryStatusUrl  the delivery status url
     */
    fun showOrderStatus(oldStatus: String?, newStatus: String?,
                        driverName: String?, deliveryStatusUrl: String?)

    /**
     * display the estimated fulfillment time
     *
     * @param fulfillmentTime time until the order is delivered or picked up
     * @param isDelivery a flag indicating if this is a delivery order or not, displayed in message
     */
    fun showOrderFulfillmentTime(fulfillmentTime: String?, isDelivery: Boolean)

    /**
     * display the Restaurant details when order is PU (Pick up)...
     *
     * @param restaurant a [Restaurant] details to be populated on this view
     */
    fun showPickupOrderRestaurantInfo(restaurant: Restaurant?)

    /**
     * Show the location preference dialog.
     */
    fun showLocationPreferenceDialog()

    /**
     * Show a users selected location preference.
     *
     * @param locationPreference the location preference selected
     * @param hasFavorites an indicator of if the user has existing favorites
     */
    fun showLocationPreferenceConfirmation(locationPreference: Int, hasFavorites: Boolean)

    /**
     * Show a set of advertisements displayed when an order is placed.
     *
     * @param pickupOrderAds list of advertisements to show
     */
    fun showOrderConfirmationAds(pickupOrderAds: List<PickupOrderAd?>?)

    /**
     * Show the banner that allows opting in to the rewards program
     */
    fun showLoyaltyOptIn()

    /**
     * @param toShowBelow an indicator of whether to show (true) or dismiss (false) the loyalty points banner region
     */
    fun showLoyaltyPointsBanner(toShowBelow: Boolean)
    /**
     * Shows confirmation that an order was saved as a favorite under the given name, which may be
     * null.
     */
    fun showFavoriteOrderSuccess(favoriteName: String?)

    /**
     * call the text subscription dialog. This is intended to prompt a user for a phone number
     *
     * @param phone a new text notification phone number
     */
    fun showEnrollTextSubscription(phone: String?)

    /**
     * Show the confirmation of text subscription enrollment
     */
    fun showTextSubscriptionEnrolled()

    /**
     * Show the add birthday dialog.
     */
    fun showLoyaltyAddBirthday()

    /**
     * Show the confirmation of enrollment into rewards
     */
    fun showLoyaltyEnrollmentSuccess()

    /**
     * show the confirmation of a birthday add
     *
     * @param birthday a birthday to display in the confirmation
     */
    fun showLoyaltyBirthdayEnrolled(birthday: String?)
}
