package com.bellavia

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

object ComposeFunction {

    /**
     * The receiver is unbound, so the first argument is the collector and the second is the
     * emitted value.
     */
    val instance: suspend (FlowCollector2<Any?>, Any?) -> Any? = FlowCollector2<Any?>::emit
}
