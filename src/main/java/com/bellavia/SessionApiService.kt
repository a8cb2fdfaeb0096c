package com.bellavia

import com.bellavia.AuthApiClient

/**
 * The session service over the auth AuthApiClient (ServiceFactories kind 18); no caller calls a
 * member of it.
 */
class SessionApiService(
    val apiClient: AuthApiClient,
)
