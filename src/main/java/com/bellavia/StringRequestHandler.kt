package com.bellavia

import com.bellavia.ProfileRepository

class StringRequestHandler(
    val client: ProfileRepository
) : UseCase<Any?, Any?>() {
    /**
     * The call runs through the repository's executeSuspend; its ApiResult is returned as it is.
     */
    suspend fun request(
        url: String
    ) = client.executeSuspend(UpdateProfileLambda(client, url, 2)::invoke)

    // Untyped entry point of the base class; the parameter is always the request string.
    override suspend fun execute(params: Any?): Any? = request(params as String)
}
