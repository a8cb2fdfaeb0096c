/*
 * Runs a profile update through the repository and, on success, executes the pickup handler before
 * returning the same result.
 */
package com.bellavia

import com.bellavia.ApiResult
import com.bellavia.ApiSuccess

class ResultResolver(
    val gateway: ProfileRepository,
    val handler: PickupPreferenceLoader,
) {

    suspend fun resolveResult(): ApiResult<*> {
        val result = gateway.executeSuspend(ProfileUpdateLambda(gateway, 4))
        return when (result) {
            is ApiSuccess -> {
                // The success payload is cast to Unit and passed to the handler. A Failure skips
                // the handler and is returned untouched.
                handler.execute(result.data as Unit)
                result
            }

            is Failure -> result
        }
    }
}
