package com.bellavia

import kotlin.coroutines.Continuation

/** The delivery repository: delivery estimate calls to the delivery service, each wrapped as an ApiResult. */
class Metrics(val deliveryService: DeliveryApi) : ApiCallWrapper() {

    /** Runs one delivery call (a suspend block such as EstimatesRequestLambda) through the wrapper. */
    @Suppress("UNCHECKED_CAST")
    suspend fun send(block: Function1<Continuation<*>, Any?>): ApiResult<*> =
        executeSuspend(block as suspend () -> Any?)
}
