package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Event;

/**
 * "Edit Profile - Password" XML.
 */
public class ShowEditProfilePasswordEvent implements Event {
}
