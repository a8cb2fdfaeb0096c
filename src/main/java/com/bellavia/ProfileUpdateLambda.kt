/*
 * Runs one profile operation on the repository, chosen by index. Cases 0 and 4 return Unit; the
 * others return their call's result.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody

class ProfileUpdateLambda(val owner: ProfileRepository, val index: Int) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        when (index) {
            0 -> owner.profileApi.value.updateProfile(UpdateProfileBody(bypassUnnameOnboardingSurvey = true), false)
            1 -> return owner.getProfile()
            2 -> return owner.api.getProfile()
            // Saves the fetched profile, yet still returns it.
            3 -> return owner.api.getProfile().also { owner.saveProfile(it) }
            // The stored profile synced from the profile service.
            else -> owner.saveProfile(owner.api.getProfile())
        }
        return Unit
    }

}
