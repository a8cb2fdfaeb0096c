/*
 * Event pairing a SubmitOrder with a restaurantId Int that defaults to 0 when omitted.
 */
package com.bellavia.ordering.model.event.checkout

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.model.order.SubmitOrder

class SubmitOrderEvent(var submitOrder: SubmitOrder, var restaurantId: Int = 0) : Event
