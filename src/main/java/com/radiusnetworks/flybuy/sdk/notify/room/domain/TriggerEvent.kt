/*
 * Pairs a campaign id with the instant it triggered, which may be null.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain

import java.time.Instant

class TriggerEvent(
    val campaignId: Int,
    val triggeredAt: Instant?
)
