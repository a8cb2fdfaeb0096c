package com.evdedex.infra.analytics

import com.evdedex.infra.log.LPLog

/**
 * Takes the SDK's analytics events of the current brand while analytics are enabled (the site
 * settings can switch them off) and writes each, with its brand, to the SDK's log. The SDK's
 * analytics server can't be had, so nothing is uploaded.
 */
class AnalyticsService {

    private var brandId: String? = null
    private var isAnalyticsEnabled = true

    @Synchronized
    fun setBrandId(brandId: String?) {
        this.brandId = brandId
    }

    @Synchronized
    fun setIsAnalyticsEnabled(enabled: Boolean) {
        isAnalyticsEnabled = enabled
    }

    @Synchronized
    fun logUserEvent(event: AnalyticsEvent) {
        if (!isAnalyticsEnabled) return
        LPLog.d(TAG, "brand $brandId: $event")
    }

    companion object {
        private const val TAG = "AnalyticsService"
    }
}
