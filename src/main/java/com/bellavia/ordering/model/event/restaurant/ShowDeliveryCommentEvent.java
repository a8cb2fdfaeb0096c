/*
 * Event holding a public deliveryAddressId and deliveryNotes pair, set by the constructor.
 * RestaurantBus.showDeliveryComment posts it.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;

public class ShowDeliveryCommentEvent implements Event {
    public String deliveryAddressId;
    public String deliveryNotes;

    public ShowDeliveryCommentEvent(String deliveryAddressId, String deliveryNotes) {
        this.deliveryAddressId = deliveryAddressId;
        this.deliveryNotes = deliveryNotes;
    }
}
