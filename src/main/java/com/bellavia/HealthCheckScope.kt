package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * StartupInitializer's body (SwitchSuspendLambda2 case 9), run in its coroutineScope: every
 * service health probe (ServiceHealthProbe 0 to 15) at once, answered as their ApiHealthInfo rows
 * in probe order.
 */
class HealthCheckScope(private val container: StartupInitializer) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        (0..15).map { index -> scope.async { ServiceHealthProbe(index, container).probe() } }.awaitAll()
}
