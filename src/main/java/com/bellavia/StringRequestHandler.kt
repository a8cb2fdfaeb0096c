package com.bellavia

class StringRequestHandler(
    val client: CrashReporter
) : UseCase<Any?, Any?>() {
    /**
     * The safeCall result is cast to ApiResult before unwrapping, so any other type throws.
     */
    suspend fun request(
        url: String
    ) = ResultUnwrapper.unwrap(client.safeCall(UpdateProfileLambda(client, url, null, 2)) as ApiResult<*>)

    // Untyped entry point of the base class; the parameter is always the request string.
    override suspend fun execute(params: Any?): Any? = request(params as String)
}
