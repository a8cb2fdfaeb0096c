package com.bellavia

import okhttp3.Interceptor
import okhttp3.Response
import kotlinx.coroutines.launch

/**
* [HeaderInterceptor] adds JSON content headers and a User-Agent
* built from [appName] and [authToken] to every request
*/
class HeaderInterceptor(val appName: String, fetcher: BaseDeferred, config: ConfigStore) : Interceptor  {

    /**
     * This stays empty until the launched task sets it; requests sent earlier carry "appName/"
     * with no token.
     */
    var authToken = ""

    init {
        // The launch runs in the config scope, so construction returns without waiting for the
        // token.
        (Scopes.scopeOf(config)).launch(block = SuspendTask(13, this, fetcher, null))
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Every request gets these headers before it proceeds down the chain.
        return chain.proceed(
            chain.request().newBuilder().a(
              "Accept",
                "application/json").a(
                  "Content-Type",
                   "application/json").a(
                    "User-Agent",
                    "${appName}/$authToken").build()
                      )
    }

}
