/*
 * Event carrying a delivery address's updated phone number as an unvalidated public string.
 */
package com.bellavia.ordering.model.event.checkout;

import com.bellavia.ordering.model.event.Event;

public class DeliveryAddressPhoneNumberUpdateEvent implements Event {
        public String newNumber;

        public DeliveryAddressPhoneNumberUpdateEvent(String newNumber) {
            this.newNumber = newNumber;
        }
    }
