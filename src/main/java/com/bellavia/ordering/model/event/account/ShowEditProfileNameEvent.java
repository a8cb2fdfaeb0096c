package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Event;

/**
 * "Edit Profile - Name" XML.
 */
public class ShowEditProfileNameEvent implements Event {
}
