/*
 * Event carrying the delivery address clicked in a list; the address is private, set only by the
 * constructor and read through getDeliveryAddress.
 */
package com.bellavia.ordering.model.event.checkout;

import com.bellavia.ordering.model.event.Event;
import com.bellavia.ordering.model.user.DeliveryAddress;

public class DeliveryAddressListClickEvent implements Event {

    private DeliveryAddress deliveryAddress;

    public DeliveryAddressListClickEvent(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public DeliveryAddress getDeliveryAddress() {
        return deliveryAddress;
    }
}
