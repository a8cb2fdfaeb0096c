/*
 * Event carrying an OrderLineItem, an Int customization value and an isCustomized flag that
 * defaults to false.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.menu.mealbuilder.OrderLineItem

class AddOrderItemEvent(val orderItem: OrderLineItem, val customization: Int, val isCustomized: Boolean = false) : Event
