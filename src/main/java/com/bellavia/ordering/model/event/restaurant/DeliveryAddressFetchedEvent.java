/*
 * Event carrying a list of DeliveryAddress objects, which RestaurantBus.fetchDeliveryAddress posts
 * with the caller's list.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.user.DeliveryAddress;

import java.util.List;

public class DeliveryAddressFetchedEvent implements Event {

    /**
     * The constructor stores the caller's list reference as is, so later changes to that list, or
     * a null, show through getDeliveryAddresses.
     */
    private List<DeliveryAddress> deliveryAddresses;

    public DeliveryAddressFetchedEvent(List<DeliveryAddress> deliveryAddresses) {
        this.deliveryAddresses = deliveryAddresses;
    }

    public List<DeliveryAddress> getDeliveryAddresses() {
        return deliveryAddresses;
    }
}
