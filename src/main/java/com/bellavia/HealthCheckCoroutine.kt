package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * The health screen's check, launched once at creation (HealthViewModel): progress on, every
 * service health probe through the view model's data source (StartupInitializer: its
 * ApiHealthInfo rows in probe order), then the rows with progress off.
 */
class HealthCheckCoroutine(
    private val viewModel: HealthViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.stateHolder as EventChannel2<HealthState>
        state.update { it.copy(progress = true) }
        val rows = (viewModel.healthDataSource.execute(Unit) as List<ApiHealthInfo>).map { HealthStatus(it) }
        state.update { it.copy(progress = false, healthStatusData = rows) }
    }
}
