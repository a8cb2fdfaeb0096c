/*
 * Empty marker event; LoginBus.showLoginSuccess posts a new instance on each call.
 */
package com.bellavia.ordering.model.event.login;

import com.bellavia.ordering.model.event.Event;

/**
 * Login successful event.
 */
public class LoginSuccessfulEvent implements Event {

    public LoginSuccessfulEvent() {

    }

}
