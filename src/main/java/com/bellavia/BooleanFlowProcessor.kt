package com.bellavia

/**
 * Saves a boolean setting; on success it runs the follow-up use case and
 * posts an event carrying the negated flag.
 */
class BooleanFlowProcessor(
    val repository: SettingRepository,
    val refreshUseCase: RefreshUseCase,
    val eventHub: EventHub
) : UseCase<Boolean, Any?>() {

    override suspend fun execute(params: Boolean): Any? {
        val result: CallResult = repository.safeCall(RepositoryCallLambda(repository, params, null, 4))
        when (result) {
            is CallSuccess -> {
                refreshUseCase(Unit)
                // The event carries the opposite of the saved value.
                eventHub.bus.post(ValueEvent(!params))
            }
            is CallFailure -> Unit
        }
        val mapped = when (result) {
            is CallSuccess -> CallSuccess(Unit)
            is CallFailure -> result
        }
        return mapped.toResult()
    }
}
