package com.evdedex.monitoring.sdk.callbacks

/**
 * Outcome of a monitoring call: its response, or the step that failed with the error (null when
 * the failure has no exception, e.g. an empty answer).
 */
interface IMonitoringCallback<T, E : Exception> {
    fun onSuccess(result: T)

    fun onError(errorType: MonitoringErrorType, e: E?)
}
