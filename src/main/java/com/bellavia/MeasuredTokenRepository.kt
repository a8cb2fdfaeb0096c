package com.bellavia

import com.bellavia.AuthApiClient

/**
 * The measured tokens' source (ServiceFactory2 15): through [apiClient], kept in [tokenStorage].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class MeasuredTokenRepository(
    val apiClient: AuthApiClient,
    val tokenStorage: TokenStorage,
)
