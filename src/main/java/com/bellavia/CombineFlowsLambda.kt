/*
 * Merges the latest values of several flows: one launched coroutine per flow feeds IndexedValue
 * elements into a shared channel, the loop below keeps each flow's newest value, and once every
 * flow has emitted, each drained batch ends in one combiner call.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.launch

public class CombineFlowsLambda(
    public val collector: FlowCollector2<Any?>,
    public val collectValues: () -> Array<Any?>?,
    public val combiner: suspend (FlowCollector2<Any?>, Array<*>) -> Unit,
    public val flows: Array<out Flow<Any?>>) : suspend (CoroutineScope2) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope2) {
        val UNINITIALIZED = ArrayUtil.UNINITIALIZED
        val size = this.flows.size

        if (size == 0) {
            return
        }

        val latestValues = arrayOfNulls<Any>(size)
        // Slots start as the UNINITIALIZED sentinel so that a flow's first value can be spotted by
        // identity.
        ArrayUtil.fill(0, size, UNINITIALIZED, latestValues)
        val channel = Channel2.create(size, 6, null)
        val activeCount = AtomicInteger(size)

        for (i in 0 until size) {
            // Each collector gets its index, the shared activeCount and the channel, so values
            // arrive tagged with the flow they came from.
            scope.launch(block = ScanFabCollectLambda(flows, i, activeCount, channel, null))
        }

        var nonEmptyStates = size
        // lastEpochs starts at 0 and epoch at 1, so no slot matches the current epoch before its
        // first delivery.
        val lastEpochs = ByteArray(size)
        var epoch: Byte = 1

        while (true) {
            // A null result, including one from a closed channel, ends the whole loop.
            var indexedValue = channel.receiveCatching().getOrNull() as IndexedValue<*>?
            if (indexedValue == null) {
                return
            }

            // Drain pending values until an index repeats within the current epoch
            do {
                val index = indexedValue!!.index
                if (latestValues[index] === UNINITIALIZED) {
                    nonEmptyStates--
                }
                latestValues[index] = indexedValue.value
                // With two flows and queued (0,a), (1,b), (0,c): a and b are stored, then c
                // overwrites a and stops the batch, so the combiner sees c and b.
                if (lastEpochs[index] != epoch) {
                    lastEpochs[index] = epoch
                } else {
                    break
                }

                indexedValue = channel.tryReceive().getOrNull() as IndexedValue<*>?
            } while (indexedValue != null)

            // Until every slot has left the sentinel, batches only update values and never call
            // the combiner.
            if (nonEmptyStates == 0) {
                val array = collectValues()
                if (array == null) {
                    this.combiner(this.collector, latestValues)
                } else {
                    ArrayUtil.copyInto(latestValues, 0, array, 0, 14)
                    this.combiner(this.collector, array)
                }
            }
            epoch++
        }
    }
}
