/*
 * Event carrying one read-only OrderLineItem that is supplied at construction.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.menu.mealbuilder.OrderLineItem

class RemoveOrderItemEvent(val orderItem: OrderLineItem) : Event
