package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for going to the edit subscription preferences fragment.
 */
public class EditSubscriptionPreferencesEvent implements Event {
}
