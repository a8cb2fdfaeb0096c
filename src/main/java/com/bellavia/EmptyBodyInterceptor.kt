package com.bellavia

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The clients' empty-body interceptor (NetworkInjection.emptyBodyInterceptor): an answer without
 * content (HTTP 204) is thrown as a [NoContentException], which the network logging counts as a
 * success and executeSuspend turns into a success carrying Unit. Every other answer passes on.
 */
class EmptyBodyInterceptor(val preferencesStore: PreferencesStore) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 204) {
            response.close()
            throw NoContentException()
        }
        return response
    }
}
