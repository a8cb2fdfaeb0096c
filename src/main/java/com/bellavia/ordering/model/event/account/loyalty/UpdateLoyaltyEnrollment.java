/*
 * Data-free event; posting it signals the loyalty enrollment should be updated.
 */
package com.bellavia.ordering.model.event.account.loyalty;

import com.bellavia.ordering.model.event.Event;

public class UpdateLoyaltyEnrollment implements Event {
    public UpdateLoyaltyEnrollment() {
    }
}
