/*
 * Runs one cart or order call on arg, chosen by kind; kind 2 and the default branch discard their
 * call's result and return Unit.
 */
package com.bellavia

class SuspendActionLambda4(private val kind: Int, private val owner: OrderRepository5, private val arg: String) :
    suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (kind) {
            0 -> owner.apiService.clearCart(arg)
            1 -> owner.localOrders.clearLocalCart(arg)
            2 -> {
                owner.apiService.resetCart(arg)
                Unit
            }
            3 -> owner.apiService.refreshCart(arg)
            // Casts serviceToken's value to OrderApi, which throws if the value is of another
            // type.
            4 -> (owner.serviceToken.value as OrderApi).getOrder(arg)
            else -> {
                owner.apiService.cancelCart(arg)
                Unit
            }
        }
    }
}
