/*
 * Flow source whose collect wraps the collector and mapper in a MappedCollector and drains the
 * source into it.
 */
package com.bellavia

class MappedFlow(
    val source: EventChannel,
    val mapper: ChipotleSuspendLambda,
) : FlowSource1 {

    override suspend fun collect(collector: FlowSafe): Nothing {
        EventChannel.collectInto(source, MappedCollector(collector, mapper))
    }
}
