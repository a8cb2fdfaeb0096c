/*
 * Event carrying one String, deliveryAddressId, fixed at construction and read back unchanged
 * through getDeliveryAddressId. RestaurantBus.deliveryAddressEdited posts it.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;

public class DeliveryAddressEditedEvent implements Event {

    private String deliveryAddressId;

    public DeliveryAddressEditedEvent(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }
}
