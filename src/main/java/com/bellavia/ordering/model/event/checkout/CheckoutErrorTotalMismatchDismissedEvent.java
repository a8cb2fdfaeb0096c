/*
 * Data-free event signalling that the total-mismatch checkout error was dismissed.
 */
package com.bellavia.ordering.model.event.checkout;

import com.bellavia.ordering.model.event.Event;

public class CheckoutErrorTotalMismatchDismissedEvent implements Event {
    public CheckoutErrorTotalMismatchDismissedEvent() {
    }
}
