/*
 * Takes a String and sends a BirthDateUpdate through the profile repository. On success it reloads
 * the profile and returns ApiSuccess(Unit); on failure it returns the failure unchanged.
 */
package com.bellavia

import com.bellavia.ApiSuccess
import com.bellavia.BirthDateUpdate

class StringSuspendAction(
    val interactor: ProfileRepository,
    val callback: PickupPreferenceLoader
) : UseCase<Any?, Any?>() {

    suspend fun execute(value: String): Any? {
        val result = interactor.executeSuspend(BirthDateUpdate(interactor, value))

        when (result) {
            is ApiSuccess -> callback.loadProfile(Unit)
            is Failure -> Unit
        }

        // The success payload is dropped, so callers learn only whether the update succeeded.
        val mapped = when (result) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> result
        }
        return mapped
    }

    override suspend fun execute(o: Any?): Any? {
        return execute(o as String)
    }
}
