package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody

/**
 * The profile-email update use case (EmailFormViewModel's): sends the new address as the
 * profile's email (the update UpdateProfileLambda case 5 sends) and, on success, reloads the stored
 * profile, as StringSuspendAction does for its field. Success carries Unit; a failure is passed on.
 */
class FormValidator(
    val interactor: ProfileRepository,
    val callback: PickupPreferenceLoader,
) : UseCase<String, ApiResult<*>>() {
    override suspend fun execute(params: String): ApiResult<*> {
        val result = interactor.executeSuspend {
            interactor.profileApi.value.updateProfile(UpdateProfileBody(email = params), false)
        }
        if (result is ApiSuccess<*>) {
            callback.loadProfile(Unit)
            return ApiSuccess(Unit)
        }
        return result
    }
}
