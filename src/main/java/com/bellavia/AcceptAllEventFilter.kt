/*
 * Event filter that accepts every context and event type, including a null context.
 */
package com.bellavia

class AcceptAllEventFilter : ActionFilter {
    override fun accept(context: FileData?, eventType: EventType): Boolean {
        return true
    }
}
