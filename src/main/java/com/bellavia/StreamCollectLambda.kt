/*
 * One suspend callback whose action depends on mode: 0 calls incrementCollector on the owner, 1
 * waits for the initial read and then collects update notifications, and any other value returns
 * the cache's final state or reads data into the cache.
 */
package com.bellavia

import kotlinx.coroutines.flow.buffer

class StreamCollectLambda(
    private val owner: DataStoreWrapper,
    private val mode: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        when (mode) {
            0 -> {
                owner.incrementCollector()
                return Unit
            }

            1 -> {
                // Wait for the initial read before following update notifications.
                owner.initTask.completion.await()
                val flattened = owner.coordinator.updateNotifications
                val filteredFlow = flattened.buffer(-1)
                val collector = SwitchingCollector(owner, 9)
                filteredFlow.collect(collector)
                return Unit
            }

            else -> {
                val worker = owner
                val cache = worker.cache
                // A final state is returned as is, skipping both reads.
                if (cache.currentState is FinalState) {
                    return cache.currentState
                }
                try {
                    worker.readAndInit()
                } catch (t: Throwable) {
                    // An init failure is returned as a ReadFailureState value rather than thrown.
                    return ReadFailureState(t, -1)
                }
                val workResult = worker.readDataAndUpdateCache(false)
                return workResult
            }
        }
    }

}
