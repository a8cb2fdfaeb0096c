package com.bellavia

import com.bellavia.AuthApiClient

/**
 * Handles the device measurements (ServiceFactory2 16), sent through [apiClient].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class DeviceMeasurementHandler(
    val apiClient: AuthApiClient,
)
