package com.bellavia

/**
 * An event handler that takes a ValueHolder event and does nothing with it (Source case 24, the
 * profile preview's onEvent).
 */
internal object NoOpEventHandler : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as ValueHolder)
        return Unit
    }
}
