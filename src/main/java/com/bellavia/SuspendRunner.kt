/*
 * Runs one of JobCoordinator's two jobs for the owner when invoked as a suspend function:
 * caseIndex 0 selects the primary job and any other value selects the secondary one.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as TaskScope

class SuspendRunner(
    @JvmField val owner: JobCoordinator,
    @JvmField val caseIndex: Int
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        if (caseIndex == 0) {
            JobCoordinator.runPrimaryJob(owner)
        } else {
            JobCoordinator.runSecondaryJob(owner)
        }
    }
}
