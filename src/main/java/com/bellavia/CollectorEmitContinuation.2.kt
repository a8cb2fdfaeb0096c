package com.bellavia

class CollectorEmitContinuation(private val collector: FlowTransformer) {
    /**
     * Emits null to the collector and returns whatever emit returns.
     */
    suspend fun invokeSuspend(result: Any?): Any? = this.collector.emit(null)
}
