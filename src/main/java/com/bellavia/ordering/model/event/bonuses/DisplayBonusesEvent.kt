/*
 * Fieldless Event, so DisplayBonusesEvent carries no data beyond its own class.
 */
package com.bellavia.ordering.model.event.bonuses

import com.bellavia.ordering.model.event.Event

class DisplayBonusesEvent : Event
