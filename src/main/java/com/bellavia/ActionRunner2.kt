package com.bellavia

class ActionRunner2(
    val runner: ActionScheduler
) : UseCase<Unit, Unit>() {
    /**
     * Failures from perform are wrapped by safeCall instead of being thrown.
     */
    override suspend operator fun invoke(o: Unit) = runner.safeCall { runner.perform() }.toUseCaseResult()
}
