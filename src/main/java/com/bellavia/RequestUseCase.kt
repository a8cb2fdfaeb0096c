/*
 * Updates the profile's first and last name through the repository. Only when that succeeds does
 * it reload the profile through the pickup preference loader before returning.
 */
package com.bellavia

import com.bellavia.PickupPreferenceLoader
import com.bellavia.Failure as ApiFailure

class RequestUseCase(
    val repo: ProfileRepository,
    val channel: PickupPreferenceLoader
) : UseCase<Any?, Any?>() {

    suspend fun execute(nameData: NameData): Any? {
        val firstName = nameData.firstName
        val lastName = nameData.lastName
        val repo = this.repo
        // The update runs through the repository's executeSuspend, so its outcome is an
        // ApiResult.
        val receipt = repo.executeSuspend(RepositoryCall(repo, firstName, lastName, null, 9))
        when (receipt) {
            is ApiSuccess -> channel.loadProfile(Unit)
            is ApiFailure -> Unit
        }
        // A success is reduced to ApiSuccess(Unit), dropping the repository's data, while a
        // failure is returned unchanged.
        val mapped = when (receipt) {
            is ApiSuccess -> ApiSuccess(Unit)
            is ApiFailure -> receipt
        }
        return mapped
    }

    override suspend fun execute(params: Any?): Any? {
        // Any params that is not a NameData, null included, makes this cast throw.
        return execute(params as NameData)
    }
}
