package com.bellavia

import com.bellavia.data.network.model.customer_care.CustomerCare

class FirstFragmentAction(val repository: ContentWrapper2) : UseCase<Unit, Any?>() {
    /**
     * On success, yields the first customer care item. A null or empty result at any level becomes
     * Failure.
     */
    override suspend fun execute(params: Unit): Any? = repository.executeSuspend { repository.source.getCustomerCare() }.let { result ->
        when (result) {
            is ApiSuccess<*> -> (result.data as CustomerCare).data?.customerCareList?.items?.firstOrNull()?.let { ApiSuccess(it) } ?: Failure(NoDataError)
            is Failure -> result
        }
    }
}
