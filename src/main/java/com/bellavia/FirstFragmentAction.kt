package com.bellavia

import com.bellavia.data.network.model.customercare.CustomerCare

class FirstFragmentAction(val repository: ContentWrapper2) : UseCase<Unit, Any?>() {
    /**
     * On success, yields the first customer care item. A null or empty result at any level becomes
     * Failure.
     */
    override suspend fun execute(params: Unit): Any? = ResultUtils.toResponse(repository.safeApiCall(Connector(repository, null, 4)).let { result ->
        when (result) {
            is ApiSuccess<*> -> (result.data as CustomerCare).data?.customerCareList?.items?.firstOrNull()?.let { ApiSuccess(it) } ?: Failure(AlphaModifiers.error)
            is Failure -> result
        }
    })
}
