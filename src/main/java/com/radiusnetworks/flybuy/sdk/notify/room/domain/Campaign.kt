/*
 * Immutable internal record of one notify campaign: its start and end days, repeat interval,
 * optional trigger cap and schedule, enabled and deferred flags, region type, UUID and priority.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain

import com.radiusnetworks.flybuy.api.model.NotifyCampaignRegionType
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent
import java.util.UUID

internal class Campaign(
    val campaignId: Int,
    val startDay: String,
    val endDay: String,
    val repeatInterval: Long,
    val maxTriggers: Int?,
    val schedule: CampaignContent?,
    val isEnabled: Boolean,
    val isDeferred: Boolean,
    val regionType: NotifyCampaignRegionType,
    val uuid: UUID?,
    val priority: Int?,
)
