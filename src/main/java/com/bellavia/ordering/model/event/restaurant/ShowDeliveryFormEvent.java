/*
 * Event carrying one String, deliveryAddressId, fixed at construction and exposed only through its
 * getter. RestaurantBus.showDeliveryForm posts it.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;

public class ShowDeliveryFormEvent implements Event {

    private String deliveryAddressId;

    public ShowDeliveryFormEvent(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }
}
