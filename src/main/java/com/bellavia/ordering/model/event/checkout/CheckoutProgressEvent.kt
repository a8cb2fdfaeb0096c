/*
 * Event carrying one read-only Boolean, toShow, fixed when the event is built.
 */
package com.bellavia.ordering.model.event.checkout

import com.bellavia.ordering.model.event.Event

class CheckoutProgressEvent(val toShow: Boolean) : Event
