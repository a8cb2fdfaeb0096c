/*
 * Exposes FlowCollector.emit as a function value taking a collector and a value.
 */
package com.bellavia

import kotlinx.coroutines.flow.FlowCollector

object ComposeFunction {

    val instance: suspend (FlowCollector<Any?>, Any?) -> Any? = FlowCollector<Any?>::emit
}
