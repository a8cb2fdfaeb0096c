/*
 * Event holding one public String, deliveryComment. RestaurantBus posts it as a sticky event and
 * removes it through removeDeliveryCommentUpdated.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;

public class DeliveryCommentUpdatedEvent implements Event {
    public String deliveryComment;

    public DeliveryCommentUpdatedEvent(String comment) {
        deliveryComment = comment;
    }
}
