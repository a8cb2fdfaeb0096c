package com.bellavia

import com.bellavia.ViewUtils2

import androidx.collection.LruCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse

// The responses cached by their call's key, shared by every fetcher.
internal val lazyValue = lazy { LruCache<String, CacheEntry>(10) }

class CachedStatusFetcher(val owner: OnlineOrderingApi) : ApiCallWrapper() {
    val flow: StateFlowHolder = MutableStateFlow(null)
    val throttle: Flow<Any> = flow.filterNotNull()

    /**
     * Returns the status, reusing a successful response cached for 5 seconds under a key built
     * from the class and calling method name, and publishes the result to [flow].
     */
    suspend fun fetchWithCache(endpoint: String? = null): ApiResult<*> {
        // The key ends with the name of the method at the top of the stack trace; without that
        // frame it ends with "null".
        val cacheKey = ViewUtils2.concat3(CachedStatusFetcher::class.java.getName(), "_", Throwable().stackTrace.getOrNull(0)?.getMethodName())
        val cache = lazyValue.value as LruCache<String, CacheEntry>
        val cacheEntry = cache.get(cacheKey)

        val result: ApiResult<*>
        // An entry is valid up to and including its ttl, e.g. created at 1000 with ttl 5000 it
        // serves until 6000.
        if (cacheEntry != null && System.currentTimeMillis() - cacheEntry.cachedAt <= cacheEntry.ttl) {
            result = ApiSuccess(cacheEntry.data as OnlineOrderingStatusResponse)
        } else {
            result = executeSuspend { owner.getOnlineOrderingStatus() }

            if (result is ApiSuccess) {
                // Only successes are cached, so a failure is retried on the next call.
                cache.put(cacheKey, CacheEntry(result.data, System.currentTimeMillis(), 5000L))
            }
        }
        // Every result, from the cache or the network, is published to the flow.
        flow.value = result
        return result
    }
}
