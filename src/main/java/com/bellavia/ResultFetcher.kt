package com.bellavia

class ResultFetcher(val service: RewardsRepository) : UseCase<String?, Any?>() {
    /**
     * The call result (an ApiResult) is returned untyped. The request is the rewards API's reward for the given code, run through the
     * repository's call wrapper (a missing code ends as its failure result).
     */
    suspend fun fetchResult(input: String?) =
        service.executeSuspend { service.dataSource.getReward(checkNotNull(input)) }

    override suspend fun execute(params: String?): Any? = fetchResult(params)
}
