package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * One menu load of [loader] (MenuLoader2.loadMenu), run in its own coroutine scope: while holding
 * the loader's lock it fetches the menu (the restaurant's online menu for [storeNumber], the
 * universal menu when there is none) and the menu metadata side by side, combines them
 * (MenuLoader2.applyOverrides: the menu and metadata pair, or the first failure), caches the
 * result under [key] for the current cache window and hands it to the loader's steps.
 */
class MenuFetchLambda(
    val loader: MenuLoader2,
    val storeNumber: Int?,
    val key: String,
) : suspend (CoroutineScope) -> BaseResource {
    override suspend fun invoke(scope: CoroutineScope): BaseResource {
        val dataSource = loader.scope
        loader.mutex.lock()
        try {
            loader.lastRequest = LastRequest(storeNumber, true, key)
            val menu = scope.async {
                dataSource.executeSuspend {
                    if (storeNumber != null) dataSource.menuApi.fetchOnlineMenu(storeNumber)
                    else dataSource.menuApi.fetchUniversalMenu()
                }
            }
            val metadata = scope.async { dataSource.request(SuspendCallbackLambda(dataSource, 0)) }
            val result = MenuLoader2.applyOverrides(loader, menu.await(), metadata.await(), null, null)
            val entry = IteratorItem(MenuLoader2.cacheKey(storeNumber), result)
            loader.cache[key] = entry
            MenuLoader2.runSteps(loader, entry)
            return result
        } finally {
            loader.lastRequest = LastRequest(null, false, null)
            loader.mutex.unlock(null)
        }
    }
}

object EmptyResource {
    /** What the menu loader's steps receive when no load result is cached: no data. */
    @JvmField
    val value: BaseResource = Failure(NoDataError)
}
