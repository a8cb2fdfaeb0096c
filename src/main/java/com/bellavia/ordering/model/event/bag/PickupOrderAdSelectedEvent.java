/*
 * Event carrying the URL of the selected pickup-order ad as a plain string.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class PickupOrderAdSelectedEvent implements Event {

    public String adUrl;

    public PickupOrderAdSelectedEvent(String adUrl) {
        this.adUrl = adUrl;
    }
}
