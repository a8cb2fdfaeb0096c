/*
 * Event carrying the selected pickup time as a string, posted by CheckoutBus.showPickUpTime.
 */
package com.bellavia.ordering.model.event.checkout;

import com.bellavia.ordering.model.event.Event;

public class PickupTimeSelectedEvent implements Event {

    public String pickupTime;

    public PickupTimeSelectedEvent(String pickupTime) {
        this.pickupTime = pickupTime;
    }
}
