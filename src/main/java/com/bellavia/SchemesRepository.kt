package com.bellavia

import com.bellavia.AuthApiClient

/**
 * The schemes' source (ServiceFactory2 20), read through [apiClient].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class SchemesRepository(
    val apiClient: AuthApiClient,
)
