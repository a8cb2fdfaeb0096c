package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Makes the pooled order flows (ServiceFactory2 28; Scope2's flow factory): [create] runs the
 * fetch against [api] when collected and emits its result.
 */
class PooledOrderFlowFactory(
    val api: OrderApi,
) {
    fun create(fetch: suspend (OrderApi) -> ApiResult<*>): Flow<ApiResult<*>> = flow {
        emit(fetch(api))
    }
}
