/*
 * Event carrying a nullable list of network Errors and a non-null isGooglePay flag.
 */
package com.bellavia.ordering.model.event.checkout

import com.bellavia.ordering.model.event.Event
import com.bellavia.ordering.network.model.Error

class OrderSubmitErrorEvent(val errors: List<Error>?, val isGooglePay: Boolean) : Event
