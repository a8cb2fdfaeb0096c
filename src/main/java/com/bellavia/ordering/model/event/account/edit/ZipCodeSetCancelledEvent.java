/*
 * Data-free event that signals the zip code entry was cancelled.
 */
package com.bellavia.ordering.model.event.account.edit;

import com.bellavia.ordering.model.event.Event;

public class ZipCodeSetCancelledEvent implements Event {
    public ZipCodeSetCancelledEvent() {
    }
}
