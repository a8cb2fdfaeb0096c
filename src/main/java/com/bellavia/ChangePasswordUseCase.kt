package com.bellavia

import com.bellavia.AuthApiClient as ApiClient
import com.bellavia.NetworkInjection as AppConfig

/**
 * Changes the customer's password (ServiceFactory2 12; UpdatePasswordViewModel's changePasswordUseCase) through [apiClient], with the network set-up [appConfig].
 * No caller calls a member yet, so it has its constructor only.
 */
class ChangePasswordUseCase(
    val apiClient: ApiClient,
    val appConfig: AppConfig,
)
