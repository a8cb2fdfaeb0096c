/*
 * Event carrying one read-only OrderLineItem that is passed in at construction.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.menu.mealbuilder.OrderLineItem

class PrimaryVariantSelectedEvent(val orderItem: OrderLineItem) : Event
