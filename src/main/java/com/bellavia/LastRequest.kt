package com.bellavia

/**
 * The menu load the repository is running: its store number and cache key, and whether it is
 * still loading (reset to (null, false, null) when the load ends).
 */
data class LastRequest(val storeNumber: Int?, val isLoading: Boolean, val menuKey: String?)
