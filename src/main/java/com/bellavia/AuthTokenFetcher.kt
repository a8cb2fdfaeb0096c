/*
 * Use case that reads the ASSURANCE_AUTH_TOKEN preference from its store, with execute as the
 * entry point that forwards to fetchAuthToken.
 */
package com.bellavia

class AuthTokenFetcher(
    network: Network2,
    val tokenStore: PreferenceStore,
) : UseCase<Any?, Any?>() {
    suspend fun fetchAuthToken(): Any? {
        tokenStore.prefs.getString("ASSURANCE_AUTH_TOKEN", null)
        throw NullPointerException()
    }

    override suspend fun execute(params: Any?): Any? {
        // This use case takes no parameters.
        if (params != null) {
            // Any non-null parameter is rejected with ClassCastException before the preference is
            // read.
            throw ClassCastException()
        }
        return fetchAuthToken()
    }
}
