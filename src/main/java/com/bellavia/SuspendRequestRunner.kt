package com.bellavia

import com.bellavia.UseCase as BaseUseCase
import com.bellavia.ApiSuccess
import com.bellavia.Failure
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
            is ApiSuccess<*> -> channel.loadProfile(Unit)
            is Failure -> Unit
        }
        // The success payload is discarded; errors pass through unchanged.
        val result = when (response) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> response
        }
        return result
    }

    override suspend fun execute(params: String) = fetch(params)
}
