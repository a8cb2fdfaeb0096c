/*
 * Event with a required isLoading flag plus an optional order list and an optional Error list,
 * each null unless supplied.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.network.model.Error

class OrderHistoryUpdateEvent(var isLoading:Boolean, var orderHistoryList : List<Order> ? = null, var errors: List<Error>? = null) : Event
