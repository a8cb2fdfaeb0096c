/*
 * Sends the boolean parameter as optedIntoExtras in a profile update. The caller receives either
 * ApiSuccess(Unit) or the original failure.
 */
package com.bellavia

import com.bellavia.ProfileRepository
import com.bellavia.PickupPreferenceLoader
import com.bellavia.ApiResult
import com.bellavia.ApiSuccess
import com.bellavia.Failure as CallFailure
import com.bellavia.data.network.model.customer.UpdateProfileBody

/**
 * Saves a boolean setting; on success it runs the follow-up use case and
 * posts an event carrying the negated flag.
 */
class BooleanFlowProcessor(
    val repository: ProfileRepository,
    val refreshUseCase: PickupPreferenceLoader,
    val eventHub: EventHub
) : UseCase<Boolean, Any?>() {

    override suspend fun execute(params: Boolean): Any? {
        val result: ApiResult<*> = repository.executeSuspend {
            repository.profileApi.value.updateProfile(UpdateProfileBody(optedIntoExtras = params), false)
        }
        when (result) {
            is ApiSuccess<*> -> {
                // The refresh and the event happen only on success; a failure skips both.
                refreshUseCase(Unit)
                eventHub.bus.post(ValueEvent(!params))
            }
            is CallFailure -> Unit
        }
        // The success payload is dropped, so callers see only Unit; a failure is returned
        // unchanged.
        val mapped = when (result) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is CallFailure -> result
        }
        return mapped
    }
}
