package com.bellavia

import com.bellavia.ProfileRepository as SettingRepository
import com.bellavia.PickupPreferenceLoader as RefreshUseCase
import com.bellavia.ApiResult as CallResult
import com.bellavia.ApiSuccess as CallSuccess
import com.bellavia.Failure as CallFailure
import com.bellavia.data.network.model.customer.UpdateProfileBody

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
        val result: CallResult<*> = repository.executeSuspend {
            repository.profileApi.value.updateProfile(UpdateProfileBody(optedIntoExtras = params), false)
        }
        when (result) {
            is CallSuccess<*> -> {
                refreshUseCase(Unit)
                // The event carries the opposite of the saved value.
                eventHub.bus.post(ValueEvent(!params))
            }
            is CallFailure -> Unit
        }
        val mapped = when (result) {
            is CallSuccess<*> -> CallSuccess(Unit)
            is CallFailure -> result
        }
        return mapped
    }
}
