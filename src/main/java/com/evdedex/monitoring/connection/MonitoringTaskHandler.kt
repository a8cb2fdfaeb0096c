/*
 * Common contract for chained monitoring steps, where each step receives an optional argument map
 * from the step that calls it.
 */
package com.evdedex.monitoring.connection

interface MonitoringTaskHandler {
    fun execute(args: Map<String, Any?> = HashMap())
}
