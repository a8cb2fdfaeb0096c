package com.bellavia

/**
 * The menu data source: the menu service's calls (menuApi) and the cached metadata fetch (fetcher),
 * each call wrapped as an ApiResult.
 */
class DataSource(val menuApi: MenuApi, val fetcher: MenuService) : ApiCallWrapper() {

    /** Runs one menu call (SuspendCallbackLambda's variant) through the wrapper. */
    suspend fun request(call: SuspendCallbackLambda): ApiResult<*> = executeSuspend { call() }

    /** The health checks' calls: the menu service's health, and the metadata asked of the server again. */
    suspend fun checkMenuHealth(): ApiResult<*> = request(SuspendCallbackLambda(this, 2))

    suspend fun checkMetaDataHealth(): ApiResult<*> = request(SuspendCallbackLambda(this, 3))
}
