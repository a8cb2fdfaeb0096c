package com.bellavia

import com.bellavia.data.network.model.payments.GiftCardBalance
import kotlin.NoWhenBranchMatchedException
import com.bellavia.ApiSuccess

class GiftCardBalanceUseCase(val gateway: PaymentCardsLoader) : UseCase<Any?, Any?>() {
	suspend fun execute(cardId: String): Any? {
		val response: ApiResult<*> = this.gateway.executeSuspend(ProviderCallSuspendLambda(gateway, cardId, 0)) as ApiResult<*>
		val mapped: ApiResult<*>
		// On success only the balance is kept; failures pass through unchanged.
		if (response is ApiSuccess) {
			mapped = ApiSuccess((response.data as GiftCardBalance).balance)
		} else {
			if (response !is Failure) {
				// ApiResult is expected to be only ApiSuccess or Failure; anything else is rejected.
				throw NoWhenBranchMatchedException()
			}
			mapped = response
		}
		// The use case answers the API result itself.
		return mapped
	}

	/**
	 * params must be the card id string; any other type throws a cast exception.
	 */
	override suspend fun execute(params: Any?): Any? {
		return execute(params as String)
	}
}
