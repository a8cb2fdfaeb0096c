package com.bellavia

/**
 * Returns without calling the emitter when the host is not ready; otherwise the emitter must
 * collect the flow before returning.
 */
suspend fun ProgressHost.collectProgress() {
    if (!isReady()) return

    // Set once the progress flow handed to the emitter has been collected
    var progressCollected = false
    val itemProgressEmitter = progressEmitter
    val function = toProgressFlow(progressSource!!)

    val flow = ProgressEmitterFlow(function) { progressCollected = true }
    itemProgressEmitter(flow)

    // The callback fires only on collection, so an emitter that ignores the flow fails here.
    if (!progressCollected) {
        throw IllegalStateException("You must collect the progress flow")
    }
}
