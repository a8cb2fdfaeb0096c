package com.bellavia

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Makes the pooled (polled) order flows (ServiceFactory2 28; Scope2's flow factory): [create]
 * runs the fetch, emits its result, and repeats it every [intervalMs] while collected.
 */
class PooledOrderFlowFactory(
    val api: OrderApi,
) {
    fun create(intervalMs: Long, fetch: suspend (OrderApi) -> ApiResult<*>): Flow<ApiResult<*>> = flow {
        while (true) {
            emit(fetch(api))
            delay(intervalMs)
        }
    }
}
