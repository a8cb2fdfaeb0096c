package com.bellavia

/**
 * An event handler that takes a ValueHolder event and does nothing with it (Source case 24, the
 * profile preview's onEvent).
 */
internal object NoOpEventHandler : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        (event as ValueHolder)
        return Unit
    }
}
