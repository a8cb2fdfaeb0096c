package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody
import kotlin.coroutines.Continuation

/**
 * A profile update of one flag, as a suspend lambda for the repository's executeSuspend. Kind 0
 * (PickupPreferenceUseCase, the only kind called) sends [value] as the ADA pickup preference
 * (bottomShelfPreference, which PickupPreferenceLoader reads back).
 */
class FetchRequest(
    private val repository: ProfileRepository,
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.profileApi.value.updateProfile(UpdateProfileBody(bottomShelfPreference = value), false)
}
