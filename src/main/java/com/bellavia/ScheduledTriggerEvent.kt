/*
 * Holds a trigger event id with its optional scheduled timer and listener.
 */
package com.bellavia

import java.util.concurrent.ScheduledFuture

class ScheduledTriggerEvent(
    val triggerEventId: String,
    val timer: ScheduledFuture<*>?,
    val listener: Applier2?
)
