package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Event;

/**
 * "Edit Profile - Email" XML.
 */
public class ShowEditProfileEmailEvent implements Event {
}
