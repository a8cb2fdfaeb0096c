/*
 * Fieldless Event, so CurrentOrderRemovedEvent carries no data beyond its own class.
 */
package com.bellavia.ordering.model.event.checkout

import com.bellavia.ordering.model.event.Event

class CurrentOrderRemovedEvent : Event
