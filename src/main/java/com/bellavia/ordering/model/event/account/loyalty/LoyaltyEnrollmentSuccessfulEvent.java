/*
 * Event for a successful loyalty enrollment; showDialog defaults to true and is false only when
 * the one-argument constructor passes false.
 */
package com.bellavia.ordering.model.event.account.loyalty;

import com.bellavia.ordering.model.event.Event;

public class LoyaltyEnrollmentSuccessfulEvent implements Event {

    public boolean showDialog = true;

    public LoyaltyEnrollmentSuccessfulEvent() {
    }

    public LoyaltyEnrollmentSuccessfulEvent(boolean showDialog) {
        this.showDialog = showDialog;
    }
}
