/*
 * Looks up an order by id and a sanitized name through safeApiCall, runs two follow-up actions
 * only on success, and wraps either outcome with UseCaseResults.from.
 */
package com.bellavia

public class SignInUseCase public constructor(
    public val repository: OrderRepository3,
    public val onFirstSuccess: FavoriteSyncAction,
    public val onSecondSuccess: SyncRecentFetchUseCase) : UseCase<OrderData, Any?>() {
    public override suspend fun execute(order: OrderData): Any? {
        val orderId = order.orderId
        val name = InputSanitizer.stripExcessDigits(order.name)
        val result = this.repository.safeApiCall { this.repository.showOrder(orderId, name) }
        return when (result) {
            is ApiSuccess<*> -> {
                // The follow-ups run in order, so if onFirstSuccess throws, onSecondSuccess is
                // skipped and no result is returned.
                onFirstSuccess.execute(true)
                onSecondSuccess.invoke(true)
                UseCaseResults.from(result)
            }
            is Failure -> UseCaseResults.from(result)
        }
    }
}
