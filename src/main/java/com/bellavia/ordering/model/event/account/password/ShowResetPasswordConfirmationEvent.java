/*
 * Data-free event signalling that the reset-password confirmation should be shown.
 */
package com.bellavia.ordering.model.event.account.password;

import com.bellavia.ordering.model.event.Event;

public class ShowResetPasswordConfirmationEvent implements Event {
    public ShowResetPasswordConfirmationEvent() {
    }
}
