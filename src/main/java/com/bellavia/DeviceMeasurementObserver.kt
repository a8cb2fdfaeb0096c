package com.bellavia

import com.bellavia.AuthApiClient

/**
 * Observes the device measurements (ServiceFactory2 17) through [apiClient].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class DeviceMeasurementObserver(
    val apiClient: AuthApiClient,
)
