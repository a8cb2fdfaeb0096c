package com.bellavia

class ResultFetcher(val service: OrderHistoryRepository2) : UseCase<String?, Any?>() {
    /**
     * Always requests with null and 0 for the last two arguments; the unwrapped result is returned
     * untyped.
     */
    suspend fun fetchResult(input: String?) =
        ResultUnwrapper.unwrap(service.runRequest(OrderHistoryRequest(service, input, null, 0)))

    override suspend fun execute(params: String?): Any? = fetchResult(params)
}
