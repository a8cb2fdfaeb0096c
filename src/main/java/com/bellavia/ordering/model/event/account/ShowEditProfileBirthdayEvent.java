package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Event;

/**
 * "Edit Profile - Birthday" XML.
 */
public class ShowEditProfileBirthdayEvent implements Event {
}
