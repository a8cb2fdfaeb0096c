package com.bellavia.ordering.model.event.orderhistory

import com.bellavia.ordering.model.event.Event

// Describes when a user clicks on the order details
class OrderDetailsClickedEvent(var activeOrderId:String) : Event
