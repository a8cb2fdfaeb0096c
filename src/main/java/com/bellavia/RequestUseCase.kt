package com.bellavia

class RequestUseCase(
    val repo: ProfileRepository,
    val channel: AnalyticsChannel
) : UseCase<Any?, Any?>() {

    suspend fun execute(nameData: NameData): Any? {
        val firstName = nameData.firstName
        val lastName = nameData.lastName
        val repo = this.repo
        // The request result is taken to be an ApiResult. Any other type throws
        // ClassCastException.
        val receipt = repo.request(RepositoryCall(repo, firstName, lastName, null, 9)) as ApiResult<*>
        // An analytics event is sent only on success. Failures go to the mapper unchanged.
        when (receipt) {
            is ApiSuccess -> channel.send(Unit)
            is ApiFailure -> Unit
        }
        // The success payload is dropped, so callers receive only Unit on success.
        val mapped = when (receipt) {
            is ApiSuccess -> ApiSuccess(Unit)
            is ApiFailure -> receipt
        }
        return ResultMapper.map(mapped)
    }

    override suspend fun execute(params: Any?): Any? {
        return execute(params as NameData)
    }
}
