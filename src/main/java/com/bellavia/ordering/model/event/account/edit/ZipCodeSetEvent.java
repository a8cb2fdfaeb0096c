/*
 * Event carrying the zip code that was set, as a plain public string.
 */
package com.bellavia.ordering.model.event.account.edit;

import com.bellavia.ordering.model.event.Event;

public class ZipCodeSetEvent implements Event {

    public String zipCode;

    public ZipCodeSetEvent(String zipCode) {
        this.zipCode = zipCode;
    }
}
