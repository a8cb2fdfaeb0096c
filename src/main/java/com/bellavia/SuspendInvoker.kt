package com.bellavia

/**
 * Any invocation fails, since awaitResult never has a source to call.
 */
class SuspendInvoker : UseCase<Nothing?, BaseResource>() {
    override suspend fun execute(input: Nothing?): BaseResource =
        awaitResult()

    // No result source is ever set, so this always fails with a NullPointerException.
    suspend fun awaitResult(): BaseResource {
        val pending: (suspend () -> ApiResult<*>)? = null
        return pending!!.invoke()
            .unwrap() as BaseResource
    }
}
