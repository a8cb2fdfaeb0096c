/*
 * Marker event with no data, posted by SignUpBus.showSignUpSuccess once sign-up succeeds.
 */
package com.bellavia.ordering.model.event.signup;

import com.bellavia.ordering.model.event.Event;

public class SignUpSuccessfulEvent implements Event {
}
