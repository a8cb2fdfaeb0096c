/*
 * Event named "loginStatus" that carries whether the user is logged in.
 */
package com.bellavia;

public final class LoginStatusEvent extends BaseEvent {

    public final boolean loggedIn;

    public LoginStatusEvent(boolean loggedIn) {
        super("loginStatus");
        this.loggedIn = loggedIn;
    }
}
