package com.bellavia

class MenuSource(
    val singleUseCase: AnalyticsTracker,
    val flow1: FavoriteSyncAction,
    val flow2: SyncRecentFetchUseCase
) : UseCase<String, ApiResult<*>>() {

    /**
     * On success both flows get true before the result is returned; on failure neither is touched.
     */
    override suspend fun execute(params: String): ApiResult<*> {
        return when (val result = singleUseCase.executeSuspend(SuspendCall(17, singleUseCase, params, null))) {
            is Success -> {
                flow1.publish(true)
                flow2.publish(true)
                Outcomes.normalize(result)
            }

            is Failure -> {
                Outcomes.normalize(result)
            }
        }
    }
}
