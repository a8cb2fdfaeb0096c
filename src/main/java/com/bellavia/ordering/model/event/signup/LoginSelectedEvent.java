/*
 * Marker event with no data, posted by SignUpBus when sign-in is chosen.
 */
package com.bellavia.ordering.model.event.signup;

import com.bellavia.ordering.model.event.Event;

public class LoginSelectedEvent implements Event {
}
