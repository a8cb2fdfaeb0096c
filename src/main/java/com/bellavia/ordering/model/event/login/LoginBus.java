/*
 * Final static facade over Bus that posts a new LoginSuccessfulEvent or SignUpSelectedEvent on
 * each call.
 */
package com.bellavia.ordering.model.event.login;

import com.bellavia.ordering.model.event.Bus;

public final class LoginBus extends Bus {

    public static void showLoginSuccess() {
        post(new LoginSuccessfulEvent());
    }

    public static void signUpClicked() {
        post(new SignUpSelectedEvent());
    }
}
