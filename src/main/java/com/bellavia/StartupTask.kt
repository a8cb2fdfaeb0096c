/*
 * Runs one of three startup jobs for the application in a coroutine, chosen by kind: the startup
 * use case, recording a launch, or saving a launch record stamped with the current time.
 */
package com.bellavia

import com.bellavia.ordering.ChipotleApplication
import kotlinx.coroutines.CoroutineScope

class StartupTask(
    @JvmField val application: ChipotleApplication,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = application
        when (kind) {
            0 -> {
                val useCase = app.startupUseCase
                useCase.invoke(Unit)
                return
            }
            1 -> {
                app.launchRecorder.record()
                return
            }
            else -> {
                val recorder = app.launchRecorder
                val currentTimeMillis = System.currentTimeMillis()
                recorder.store.save(LaunchRecord(currentTimeMillis, null, 0))
                return
            }
        }
    }
}
