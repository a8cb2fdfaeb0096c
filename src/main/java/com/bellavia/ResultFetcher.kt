package com.bellavia

class ResultFetcher(val service: RewardsRepository) : UseCase<String?, Any?>() {
    /**
     * Looks the reward the code names up on the rewards service, through the repository's call
     * wrapper (a missing code fails there like any other call); the unwrapped result is returned
     * untyped.
     */
    suspend fun fetchResult(input: String?) =
        ResultUnwrapper.unwrap(service.executeSuspend { service.dataSource.getReward(input!!) })

    override suspend fun execute(params: String?): Any? = fetchResult(params)
}
