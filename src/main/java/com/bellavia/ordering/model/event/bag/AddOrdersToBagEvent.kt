/*
 * Event holding a list of order id strings in a reassignable property.
 */
package com.bellavia.ordering.model.event.bag

import com.bellavia.ordering.model.event.Event

class AddOrdersToBagEvent(var orderIds: List<String>) : Event
