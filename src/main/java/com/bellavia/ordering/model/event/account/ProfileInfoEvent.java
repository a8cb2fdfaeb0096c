package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for showing a profile info screen.
 * Posted as regular event.
 */
public class ProfileInfoEvent implements Event {
}
