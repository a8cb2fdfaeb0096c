/*
 * Sends a reset-password request for the given id, turning any success into Unit and passing any
 * failure through unchanged.
 */
package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.ResetPasswordRequest

class RequestSender(
    val client: AuthApiClient,
) : UseCase<Any?, Any?>() {
    suspend fun sendRequest(requestId: String): ApiResult<Unit> {
        val guestResult = client.executeSuspend(ResetPasswordRequest(client, requestId))

        val mapped = when (guestResult) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> guestResult
        }
        return mapped
    }

    /**
     * params must be a String; anything else throws a ClassCastException.
     */
    override suspend fun execute(params: Any?): Any? = sendRequest(params as String)
}
