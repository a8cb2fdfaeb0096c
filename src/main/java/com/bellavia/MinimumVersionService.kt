package com.bellavia

/** The minimum-versions repository: the app versions the service still supports, over its API. */
class MinimumVersionService(val api: MinimumVersionsApi) : ApiCallWrapper() {

    suspend fun getMinimumVersions(): ApiResult<*> = executeSuspend { api.getMinimumVersions() }
}
