/*
 * Static facade over the inherited Bus methods for checkout: each method wraps its arguments in
 * one event and posts it, covering order totals, payment results, tips, addresses, submit progress
 * and order status. currentOrderRemoved is the only sticky post here, and
 * removeCurrentOrderStickyEvent takes that event back.
 */
package com.bellavia.ordering.model.event.checkout;

import android.content.Intent;

import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.home.RestaurantSearchListClickEvent;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.order.SubmitOrder;
import com.bellavia.ordering.model.payment.TipAmount;
import com.bellavia.ordering.model.payment.WalletCard;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.user.DeliveryAddress;

import java.util.List;

/**
 * Suppresses warnings for members that have no callers.
 */
@SuppressWarnings("unused")
public class CheckoutBus extends Bus {

    public static void showOrderTotal(String orderTotal) {
        post(new ShowOrderTotalEvent(orderTotal));
    }

    /**
     * The color int is passed through to ShowOrderTotalEvent; the one-argument overload leaves it
     * at 0.
     */
    public static void showOrderTotal(String orderTotal, int color) {
        post(new ShowOrderTotalEvent(orderTotal, color));
    }

    /**
     * Forwards an activity result unchanged; the Intent may be null when the returning activity
     * set no data.
     */
    public static void paymentActivityResult(int requestCode, int resultCode, Intent data) {
        post(new PaymentActivityResultEvent(requestCode, resultCode, data));
    }

    public static void selectTabItem(int tabIndex) {
        post(new SelectTabItemEvent(tabIndex));
    }

    public static void checkoutErrorTotalMismatchDismisssed() {
        post(new CheckoutErrorTotalMismatchDismissedEvent());
    }

    /**
     * Posts PickupTimeSelectedEvent with the given time as its pickupTime.
     */
    public static void showPickUpTime(String initialPickupTime) {
        post(new PickupTimeSelectedEvent(initialPickupTime));
    }

    public static void deliveryAddressClicked(DeliveryAddress deliveryAddress) {
        post(new DeliveryAddressListClickEvent(deliveryAddress));
    }

    public static void tipSelected(TipAmount selectedTip, int position) {
        post(new TipSelectedEvent(selectedTip, position));
    }

    /**
     * Posts RestaurantSearchListClickEvent, the same event type the home package uses.
     */
    public static void restaurantSearchListClicked(Restaurant restaurant){
        post(new RestaurantSearchListClickEvent(restaurant));
    }

    public static void updateDeliveryAddressPhoneNumber(String phoneNumber) {
        post(new DeliveryAddressPhoneNumberUpdateEvent(phoneNumber));
    }

    /**
     * Sticky post; pass the received instance to removeCurrentOrderStickyEvent once handled,
     * mirroring the pair in AnnouncementBus.
     */
    public static void currentOrderRemoved() {
        postSticky(new CurrentOrderRemovedEvent());
    }

    public static void removeCurrentOrderStickyEvent(CurrentOrderRemovedEvent stickyEvent) {
        removeStickyEvent(stickyEvent);
    }

    public static void showCheckoutProgress(boolean show) {
        post(new CheckoutProgressEvent(show));
    }

    public static void holdToSubmitTouch(boolean touch) {
        post(new HoldToSubmitTouchEvent(touch));
    }

    public static void showOrderConfirmation() {
        post(new ShowOrderConfirmationEvent());
    }

    /**
     * Called to cancel the hold to submit animation
     */
    public static void animationCancel() {
        post(new AnimationCancelEvent());
    }

    /**
     * The Error type is fully qualified because an unqualified Error would resolve to
     * java.lang.Error.
     */
    public static void orderSubmitError(List<com.bellavia.ordering.network.model.Error> errors, boolean showErrorToUser) {
        post(new OrderSubmitErrorEvent(errors, showErrorToUser));
    }

    public static void orderUpdated(Order order) {
        post(new OrderUpdatedEvent(order));
    }

    /**
     * orderStatus travels as a raw int beside the SubmitOrder, and its values are not checked
     * here.
     */
    public static void submitOrderEvent(SubmitOrder order, int orderStatus) {
        post(new SubmitOrderEvent(order, orderStatus));
    }

    public static void deliveryOrderStatusUpdated(String orderId, String status, String message) {
        post(new DeliveryOrderStatusEvent(orderId, status, message));
    }

    public static void oneTimePaymentAdded(WalletCard oneTimeCard) {
        post(new OneTimePaymentAddedEvent(oneTimeCard));
    }
}
