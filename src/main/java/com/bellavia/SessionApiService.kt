package com.bellavia

import com.bellavia.AuthApiClient as ApiClient

/**
 * The session service over the auth ApiClient (ServiceFactories kind 18); no caller calls a
 * member of it.
 */
class SessionApiService(
    val apiClient: ApiClient,
)
