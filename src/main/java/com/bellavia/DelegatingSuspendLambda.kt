/*
 * Dispatches on variant: 0 returns the result of owner.featureToggle.fetch(), and any other value
 * calls refresh() and returns Unit.
 */
package com.bellavia

class DelegatingSuspendLambda(private val owner: ApiClient, private val variant: Int) {
    suspend fun invokeSuspend(): Any? {
        return when (variant) {
            0 -> {
                owner.featureToggle.fetch()
            }

            else -> {
                owner.featureToggle.refresh()
                Unit
            }
        }
    }
}
