package com.bellavia

import kotlin.coroutines.Continuation

/** The feedback repository: order feedback calls to the feedback service, each wrapped as an ApiResult. */
class Keystore(val api: FeedbackApi) : ApiCallWrapper() {

    /** Runs one feedback call (a suspend block such as SubmitFeedbackLambda) through the wrapper. */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(block: Function1<Continuation<*>, Any?>): ApiResult<*> =
        executeSuspend(block as suspend () -> Any?)
}
