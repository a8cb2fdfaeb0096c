/*
 * Fieldless Event, so its class, CheckGuacModeEnrollmentEvent, is the whole message.
 */
package com.bellavia.ordering.model.event.account

import com.bellavia.ordering.model.event.Event

class CheckGuacModeEnrollmentEvent : Event
