/*
 * Event carrying the email address for the forgot-password confirmation; the string is stored
 * exactly as passed, null included.
 */
package com.bellavia.ordering.model.event.account.password;

import com.bellavia.ordering.model.event.Event;

public class ShowForgotPasswordConfirmationEvent implements Event {

    public String emailAddress;

    public ShowForgotPasswordConfirmationEvent(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
