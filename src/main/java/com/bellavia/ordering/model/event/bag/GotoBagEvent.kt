/*
 * Fieldless Event whose class alone, GotoBagEvent, is the whole message.
 */
package com.bellavia.ordering.model.event.bag

import com.bellavia.ordering.model.event.Event

class GotoBagEvent : Event
