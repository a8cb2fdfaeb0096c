/*
 * Adapts one upstream source into a FlowSource by choosing, from kind, both the cast applied to
 * source and the sink that wraps the downstream collector together with operand. Kinds 0 to 17
 * each forward to one wrapping sink or, for kind 7, run a retry loop; any other kind treats source
 * as an array and combines all of its flows.
 */
package com.bellavia

/**
 * A [FlowSource] whose [kind] selects how [source] is collected; [operand] is handed to the
 * collector that wraps the downstream one.
 */
public class FlowAdapter(
    public val kind: Int,
    public val source: Any?,
    public val operand: Any?,
) : FlowSource {

    /**
     * Casts are unchecked, so a kind paired with the wrong source or operand type fails only when
     * collect runs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowSink) {
        val k = kind
        when (k) {
            // Kinds 0 and 1 build the same MappedSink and differ only in the source type and the
            // trailing number.
            0 -> (source as FlowSource).collect(MappedSink(collector, operand as ValueMapper, 0))
            1 -> (source as StateSource).collect(MappedSink(collector, operand as ValueMapper, 1))
            2 -> (source as FlowSource).collect(ForwardingSink(2, collector, operand as ElementMapper))
            3 -> (source as FlowSource).collect(OperatorSink(collector, operand as ValueOperator, 24))
            4 -> (source as FlowSource).collect(OperatorSink(collector, operand as ItemOperator, 25))
            5 -> (source as FlowSource).collect(OperatorSink(collector, operand as EntryOperator, 26))
            6 -> (source as ChannelSource).collect(KeyedSink(collector, operand as String, 2))
            7 -> {
                // Retry predicate: invoked per failed attempt with (collector, cause, attempt). "attempt" is
                // the 0-based number of the failed attempt (0 for the first failure).
                var attempt = 0L
                while (true) {
                    // Each pass calls collectCatching again; a null result means collection
                    // finished and ends the loop. If the first two attempts fail and the third
                    // completes, the predicate sees attempts 0 and 1.
                    val caught = FlowErrors.collectCatching(source as SharedSource, collector) as Throwable? ?: break
                    // A true answer retries, while false rethrows the caught cause to the caller.
                    if ((operand as RetryPredicate).shouldRetry(collector, caught, attempt) as Boolean) {
                        attempt++
                    } else throw caught
                }
            }
            8 -> (source as FlowSource).collect(ForwardingSink(4, collector, operand as EventHandler))
            9 -> (source as FlowSource).collect(ForwardingSink(5, collector, operand as StateReducer))
            10 -> (source as SharedSource).collect(StateSink(collector, operand as StateObserver))
            11 -> (source as SharedSource).collect(ForwardingSink(6, collector, operand as SharedHandler))
            12 -> (source as FlowSource).collect(ForwardingSink(9, collector, operand as Array<String>))
            13 -> (source as FlowSource).collect(ForwardingSink(12, collector, operand as Projection))
            14 -> (source as FlowSource).collect(ForwardingSink(13, collector, operand as ItemMapper))
            15 -> (source as FlowSource).collect(ResultSink(collector, operand as ResultMapper))
            16 -> (source as FlowSource).collect(ForwardingSink(18, collector, operand as SelectionMapper))
            17 -> (source as SharedSource).collect(UpdateSink(collector, operand as UpdateTarget, 0))
            else -> {
                // source must be an Array of FlowSource, which is passed both through ArrayFactory
                // and directly to combineAll.
                val sources = source as Array<FlowSource>
                FlowCombining.combineAll(
                    collector,
                    ArrayFactory(sources, 3),
                    CombineTransform(null, operand as CombineFunction),
                    sources,
                )
            }
        }
    }
}
