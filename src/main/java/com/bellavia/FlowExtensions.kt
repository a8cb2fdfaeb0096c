/*
 * Converts an EventChannel into an EventFlow whose events pass through mapper.
 */
package com.bellavia

internal fun EventChannel.toStateFlow(mapper: (Any?) -> Any?): EventFlow {
    return mapEvents(mapper)
        .toEventFlow()
}
