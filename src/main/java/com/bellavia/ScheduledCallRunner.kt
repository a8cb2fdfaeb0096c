package com.bellavia

/**
 * Runs one fetch through the repository with fixed arguments and returns the unwrapped result.
 */
class ScheduledCallRunner(
    val useCase: ExtrasRepository,
) : CoroutineUseCase<Unit, Any?>() {
    override suspend fun invoke(params: Unit): Any? =
        ResultUnwrapper.unwrap(
            useCase.execute(request = FetchRequest(useCase, true, null, 5)),
        )
}
