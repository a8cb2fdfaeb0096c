package com.bellavia

import com.bellavia.AuthApiClient

/**
 * Gets a gift card's balance (ServiceFactory2 19) through [apiClient].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class GetGiftCardBalanceUseCase(
    val apiClient: AuthApiClient,
)
