/*
 * Event holding a single mutable, non-null Order property.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.order.Order

class NameFavoriteEvent(var order: Order) : Event
