package com.evdedex.infra.utils

/** Helpers of the SDK's analytics. */
object AnalyticsUtils {
    /** Milliseconds from startTime (a System.currentTimeMillis reading) until now. */
    @JvmStatic
    fun calculateExecutionTime(startTime: Long): Long = System.currentTimeMillis() - startTime
}
