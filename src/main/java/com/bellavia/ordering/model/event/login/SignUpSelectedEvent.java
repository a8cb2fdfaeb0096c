package com.bellavia.ordering.model.event.login;

import com.bellavia.ordering.model.event.Event;

/**
 * An event announcing the sign up button has been tapped.
 */
public class SignUpSelectedEvent implements Event {

    /**
     * Carries no data. Its type alone reports the tap.
     */
    public SignUpSelectedEvent() {

    }
}
