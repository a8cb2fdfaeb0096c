/*
 * Defines the sign-in click home-screen event as a shared instance. Equality ignores the event
 * name, so any two instances are equal, and toString gives SignInClick rather than the name passed
 * in.
 */
package com.bellavia;

public final class SignInClickEvent extends HomeButtonEvent {
    public static final SignInClickEvent SIGN_IN_CLICK = new SignInClickEvent("HomeScreenEngagement.SignInClick");

    public SignInClickEvent(String eventName) {
        super(eventName);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInClickEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -239193759;
    }

    @Override
    public final String toString() {
        return "SignInClick";
    }
}
