package com.bellavia

import com.bellavia.AuthApiClient as ApiClient
import com.bellavia.NetworkInjection as AppConfig

/**
 * Fetches the PC configuration (ServiceFactory2 18) through [apiClient], with the network set-up [appConfig].
 * No caller calls a member yet, so it has its constructor only.
 */
class FetchPcConfigUseCase(
    val apiClient: ApiClient,
    val appConfig: AppConfig,
)
