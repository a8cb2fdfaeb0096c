package com.bellavia

class ActionRunner2(
    val runner: ActionScheduler
) : UseCase<Unit, Any?>() {
    /**
     * Failures from perform are wrapped by safeCall instead of being thrown.
     */
    override suspend fun execute(o: Unit) = runner.safeCall { runner.perform() }.toUseCaseResult()
}
