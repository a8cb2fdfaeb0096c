package com.bellavia

import com.bellavia.UseCase as BaseUseCase
import com.bellavia.ApiSuccess as SuccessResult
import com.bellavia.Failure as ErrorResult
import com.bellavia.data.network.model.customer.UpdateProfileBody

/**
 * Saves a new phone number to the profile (the phone number screens' update) and reloads the
 * profile once it is saved.
 */
class SuspendRequestRunner(
    val className: ProfileRepository,
    val channel: PickupPreferenceLoader
) :
    BaseUseCase<String, Any?>() {
    suspend fun fetch(
        value: String,
    ): Any? {
        val response = className.executeSuspend { className.profileApi.value.updateProfile(UpdateProfileBody(phoneNumber = value), false) }
        // Emits only on success, before the result is mapped to Unit.
        when (response) {
            is SuccessResult<*> -> channel.loadProfile(Unit)
            is ErrorResult -> Unit
        }
        // The success payload is discarded; errors pass through unchanged.
        val result = when (response) {
            is SuccessResult<*> -> SuccessResult(Unit)
            is ErrorResult -> response
        }
        return result
    }

    override suspend fun execute(params: String) = fetch(params)
}
