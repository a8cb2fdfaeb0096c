// Stand-in for the API-guard SDK's background start jobs (no registry serves the SDK; its start is
// flattened into com.bellavia): job 21 (given the application) is the SDK's check-in with its server
// and job 20 (given the metrics collector) its metrics upload. Neither server can be had here, so
// each job notes in the collector (when there is one) that it ran, and ends.
package com.talradex

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StartupJob(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val job: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = target as? MetricsCollector ?: MetricsCollector.instance
        collector?.buffer?.add("job $job")
    }
}
