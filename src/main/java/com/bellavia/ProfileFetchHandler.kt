/*
 * Sends the fulfilment mode's value through the profile service and then reloads the profile with
 * the pickup preference loader. execute only delegates to fetchProfile.
 */
package com.bellavia

import com.bellavia.PickupPreferenceLoader
import com.bellavia.Failure
import com.bellavia.ProfileUpdateLambda3

class ProfileFetchHandler(val service: ProfileRepository, val repository: PickupPreferenceLoader) :
    UseCase<FulfilmentMode, Any?>() {

    override suspend fun execute(o: FulfilmentMode): Any? {
        return fetchProfile(o)
    }

    // Runs the request, then reloads the profile; a success of both is reported as Unit
    suspend fun fetchProfile(mode: FulfilmentMode): ApiResult<Unit> {
        val value = mode.value
        val result = service.executeSuspend(ProfileUpdateLambda3(service, value, 1)::invoke)
        // The reload runs only after the request succeeds. A failed request skips the reload and
        // is returned unchanged, as is a failed reload.
        val reloaded = when (result) {
            is ApiSuccess<*> -> repository.loadProfile(Unit)
            is Failure -> result
        }
        return when (reloaded) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> reloaded
        }
    }
}
