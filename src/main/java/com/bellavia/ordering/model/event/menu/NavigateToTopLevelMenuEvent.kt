/*
 * Fieldless Event, so NavigateToTopLevelMenuEvent carries no data beyond its own class.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event

class NavigateToTopLevelMenuEvent : Event
