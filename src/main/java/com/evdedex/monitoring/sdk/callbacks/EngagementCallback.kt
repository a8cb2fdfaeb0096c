package com.evdedex.monitoring.sdk.callbacks

import com.evdedex.monitoring.sdk.responses.LPEngagementResponse

/** Told the engagement a GetEngagement call returned, or why it failed. */
interface EngagementCallback : IMonitoringCallback<LPEngagementResponse, Exception>
