package com.evdedex.monitoring.sdk.callbacks

/**
 * Which step of a monitoring call failed, handed to the monitoring callbacks' onError: a missing
 * parameter, the request itself, or the IDP, CSDS or ACCDN look-up it depends on.
 */
enum class MonitoringErrorType {
    PARAMETER_MISSING,
    REQUEST_ERROR,
    IDP_ERROR,
    CSDS_ERROR,
    ACCDN_ERROR
}
