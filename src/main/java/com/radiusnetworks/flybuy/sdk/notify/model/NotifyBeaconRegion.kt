/*
 * Identifies a campaign's beacon region by UUID, with major and minor optional.
 */
package com.radiusnetworks.flybuy.sdk.notify.model

import java.util.UUID

internal data class NotifyBeaconRegion(
    val campaignId: Int,
    val uuid: UUID,
    val major: Int?,
    val minor: Int? = null
)
