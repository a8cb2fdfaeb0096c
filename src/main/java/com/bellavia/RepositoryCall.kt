package com.bellavia

import com.bellavia.data.network.model.customer.UpdateProfileBody
import kotlin.coroutines.Continuation

/**
 * A profile update of the customer's names, as a suspend lambda for the repository's
 * executeSuspend. Kind 9 (RequestUseCase, the only kind called) sends [firstName] and [lastName].
 */
class RepositoryCall(
    private val repository: ProfileRepository,
    private val firstName: String,
    private val lastName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.profileApi.value.updateProfile(UpdateProfileBody(firstName = firstName, lastName = lastName), false)
}
