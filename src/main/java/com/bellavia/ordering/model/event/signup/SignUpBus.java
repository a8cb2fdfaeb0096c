/*
 * Static shortcuts that each build one sign-up event and post it through the post method inherited
 * from Bus.
 */
package com.bellavia.ordering.model.event.signup;

import com.bellavia.ordering.model.event.Bus;

public final class SignUpBus extends Bus {

    public static void signInClicked() {
        post(new LoginSelectedEvent());
    }

    public static void showSignUpSuccess() {
        post(new SignUpSuccessfulEvent());
    }
}
