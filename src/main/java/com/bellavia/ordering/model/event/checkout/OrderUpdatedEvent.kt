/*
 * Event holding one non-null Order in a reassignable property.
 */
package com.bellavia.ordering.model.event.checkout

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.order.Order

class OrderUpdatedEvent(var order: Order) : Event
