package com.bellavia

import com.bellavia.PickupPreferenceLoader as FlowCollector3
import com.bellavia.Failure as ApiError
import com.bellavia.ProfileUpdateLambda3 as ProfileRequest

class ProfileFetchHandler(val service: ProfileRepository, val repository: FlowCollector3) :
    UseCase<FulfilmentMode, Any?>() {

    override suspend fun execute(o: FulfilmentMode): Any? {
        return fetchProfile(o)
    }

    // Runs the request, then reloads the profile; a success of both is reported as Unit
    suspend fun fetchProfile(mode: FulfilmentMode): ApiResult<Unit> {
        val value = mode.value
        // The request takes the mode's value; a failure skips the reload and is returned as it is.
        val result = service.executeSuspend(ProfileRequest(service, value, 1)::invoke)
        val reloaded = when (result) {
            is ApiSuccess<*> -> repository.loadProfile(Unit)
            is ApiError -> result
        }
        // Profile data from the reload is dropped; only success or the error is kept.
        return when (reloaded) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is ApiError -> reloaded
        }
    }
}
