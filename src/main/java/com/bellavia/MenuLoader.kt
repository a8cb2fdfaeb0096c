/*
 * Loads either one store's menu or, with a null storeId, the universal menu by fetching menu data
 * and metadata concurrently. It then merges both outcomes through the repository, and caches and
 * emits anything but a cancellation under restaurantName. The whole load runs inside the
 * repository's mutex, so concurrent invocations of this loader run one after another. The caller's
 * scope owns both async fetches.
 */
package com.bellavia

import com.bellavia.MenuLoader2
import com.bellavia.LastRequest
import com.bellavia.AppError
import com.bellavia.ErrorCode as ServiceErrorCode
import com.bellavia.Failure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

class MenuLoader(
    private val menuRepository: MenuLoader2,
    private val storeId: Int?,
    private val restaurantName: String
) {
    suspend operator fun invoke(scope: CoroutineScope): BaseResource {
        return menuRepository.mutex.withLock {
            // Marks a load in progress for this store and restaurant; it is cleared at the end of
            // the locked block.
            menuRepository.lastRequest = LastRequest(storeId, true, restaurantName)
            // Computed before fetching so the cached item records which store key produced it.
            val cacheKey = MenuLoader2.cacheKey(storeId)
            // Both fetches start before either is awaited, so they overlap.
            val menuData = scope.async {
                menuRepository.fetchMenuData(storeId)
            }
            val menuMetadata = scope.async {
                menuRepository.fetchMenuMetadata()
            }
            // No reward-copy or item overrides, as in the loader's current load (MenuFetchLambda).
            val locationData: HashMap<String, HashMap<String, String>>? = null
            val restaurantInfo: String? = null

            // A failed metadata request is replaced by a generic "metadata unavailable" error
            val metadataResult = when (val result = menuMetadata.await()) {
                is ApiSuccess<*> -> result
                is Failure -> Failure(AppError(ServiceErrorCode.MENU_METADATA_UNAVAILABLE, ""))
            }
            // Without a store id the universal menu was requested
            val menuResult = when (val result = menuData.await()) {
                is ApiSuccess<*> -> result
                is Failure -> Failure(
                    if (storeId == null) {
                        AppError(ServiceErrorCode.UNIVERSAL_MENU_DATA_UNAVAILABLE, "")
                    } else {
                        AppError(ServiceErrorCode.MENU_DATA_UNAVAILABLE, "")
                    }
                )
            }

            val result = menuRepository.combineResults(menuResult, metadataResult, restaurantInfo, locationData)

            menuRepository.apply {
                // A Failure whose error is a CancellationError is neither cached nor emitted,
                // leaving any earlier entry for restaurantName untouched.
                if (result is ApiSuccess<*>) {
                    cache[restaurantName] =
                        IteratorItem(cacheKey, result)
                    emitEntry(cache[restaurantName])
                } else if (result is Failure && result.error !is CancellationError) {
                    // Rewraps the failure so the cached item holds only its error.
                    cache[restaurantName] =
                        IteratorItem(cacheKey, Failure(result.error))
                    emitEntry(cache[restaurantName])
                }
                lastRequest = LastRequest(null, false, null)
            }
            // Returned even when not cached, so callers still see cancellations.
            result
        }
    }
}
