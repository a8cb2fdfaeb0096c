package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Event;

/**
 * "Edit Profile - Phone Number" XML.
 */
public class ShowEditProfilePhoneEvent implements Event {
}
