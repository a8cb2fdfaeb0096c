/*
 * Runs the mobile-offers fetch, passing true, through the extras repository's executeSuspend and
 * returns its result.
 */
package com.bellavia

class ScheduledCallRunner(
    val useCase: ExtrasRepository,
) : UseCase<Unit, Any?>() {
    override suspend fun execute(params: Unit): Any? =
        (
            useCase.executeSuspend { useCase.remoteSource.getMobileOffers(true) }
        )
}
