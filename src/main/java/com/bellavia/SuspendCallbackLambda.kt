/*
 * Suspending callable that makes one data-source call by variant: 0 loads, 1 fetches the universal
 * menu, 2 checks health, and any other value refreshes.
 */
package com.bellavia

class SuspendCallbackLambda(val owner: DataSource, val variant: Int) {
    suspend operator fun invoke(): Any? = when (variant) {
        0 -> owner.fetcher.load()
        1 -> owner.menuApi.fetchUniversalMenu()
        2 -> owner.menuApi.checkHealth()
        else -> owner.fetcher.refresh()
    }
}
