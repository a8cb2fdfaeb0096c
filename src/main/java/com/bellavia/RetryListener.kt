package com.bellavia

/**
 * Retry of a screen that failed or has no network: the button of the scan-fab view
 * (view_scan_fab, ScanButtonBinding) calls it.
 */
interface RetryListener {
    fun onRetry()
}
