package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody

/**
 * Saves [value] as the profile's date of birth, as a suspend lambda for the profile repository's
 * executeSuspend (UpdateProfileLambda case 3; StringSuspendAction runs it).
 */
class BirthDateUpdate(
    private val repository: ProfileRepository,
    private val value: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.profileApi.value.updateProfile(UpdateProfileBody(null, null, null, null, value), false)
}
