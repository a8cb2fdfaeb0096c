/*
 * A function reference taking one ForwardedEvent: invoke casts the bound receiver to EventReceiver
 * and passes the event to its onEvent, so a receiver of any other type throws ClassCastException.
 */
package com.bellavia

import kotlin.jvm.internal.AdaptedFunctionReference

class EventForwardingReference(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : AdaptedFunctionReference(arity, flags, owner, receiver, name, signature),
    Function1<ForwardedEvent, Unit> {
    override fun invoke(p1: ForwardedEvent) {
        val notification: ForwardedEvent = p1 as ForwardedEvent
        (this.receiver as EventReceiver).onEvent(notification)
    }
}
