package com.bellavia

import com.bellavia.AuthApiClient
import com.bellavia.NetworkInjection

/**
 * Fetches the PC configuration (ServiceFactory2 18) through [apiClient], with the network set-up [appConfig].
 * No caller calls a member yet, so it has its constructor only.
 */
class FetchPcConfigUseCase(
    val apiClient: AuthApiClient,
    val appConfig: NetworkInjection,
)
