/*
 * Holds a possibly null brand id and the params cache, and defines no methods.
 */
package com.evdedex.monitoring.managers

import com.evdedex.monitoring.cache.MonitoringParamsCache

internal class MonitoringRequestManager (
    private val brandId : String?,
    private val paramsCache: MonitoringParamsCache,
) {

    companion object
}
