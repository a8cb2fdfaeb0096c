package com.bellavia

class RequestSender(
    val client: ApiClient,
) : UseCase<Any?, Any?>() {
    suspend fun sendRequest(requestId: String): Result<Unit> {
        val guestResult = client.executeSuspend(TrackRequestApi(12, client, requestId, null))

        // A successful response body is dropped, so callers only learn success or the unchanged
        // error.
        val mapped = when (guestResult) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> guestResult
        }
        return mapped.toResult()
    }

    /**
     * params must be a String request id, or the cast throws.
     */
    override suspend fun execute(params: Any?): Any? = sendRequest(params as String)
}
