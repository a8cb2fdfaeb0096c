package com.bellavia

/** The feedback repository: order feedback calls to the feedback service, each wrapped as an ApiResult. */
class Keystore(val api: FeedbackApi) : ApiCallWrapper() {

    /** Runs one feedback call through the wrapper. */
    suspend fun execute(call: suspend () -> Any?): ApiResult<*> = executeSuspend(call)
}
