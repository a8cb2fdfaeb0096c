package com.bellavia

import com.bellavia.ReportApiClient

/**
 * The report dependency DependencyFactory2 (kind 23) builds from the app session and the report
 * API; FulfilmentViewModel2 receives it (deepLinkHandler) and calls no member of it.
 */
class ReportViewModel(
    val appSession: AppSession,
    val reportApi: ReportApiClient,
)
