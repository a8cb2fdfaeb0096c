/*
 * Adds fixed JSON headers and a User-Agent to every outgoing OkHttp request, but the token part of
 * the User-Agent arrives asynchronously, so requests sent before fetcher completes carry an empty
 * token.
 */
package com.bellavia

import okhttp3.Interceptor
import okhttp3.Response
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred as BaseDeferred

/**
* [HeaderInterceptor] adds JSON content headers and a User-Agent
* built from [appName] and [authToken] to every request
*/
class HeaderInterceptor(val appName: String, fetcher: BaseDeferred<*>, config: CoroutineDispatcher) : Interceptor  {

    /**
     * The launched coroutine writes this field while OkHttp call threads read it, so the write has
     * to be visible across threads.
     */
    @Volatile
    var authToken = ""

    init {
        // The empty handler swallows a failed await, which leaves authToken empty for all later
        // requests.
        CoroutineScope(config + CoroutineExceptionHandler { _, _ -> }).launch { authToken = fetcher.await().toString() }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().addHeader(
              "Accept",
                "application/json").addHeader(
                  "Content-Type",
                   "application/json").addHeader(
                    "User-Agent",
                    "${appName}/$authToken").build()
                      )
    }

}
