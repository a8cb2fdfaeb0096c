package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody

/**
 * Sends a profile update (the fields the body sets) to the customer API; the profile view models
 * take it from Koin.
 */
class UpdateProfileUseCase(val profileRepository: ProfileRepository) {

    suspend fun execute(body: UpdateProfileBody): Any? =
        profileRepository.executeSuspend { profileRepository.profileApi.value.updateProfile(body, false) }
}
