/*
 * Fieldless Event, so receivers can act only on its class, VerticalViewPagerPopulatedEvent.
 */
package com.bellavia.ordering.model.event.announcement

import com.bellavia.ordering.model.event.Event

class VerticalViewPagerPopulatedEvent : Event
