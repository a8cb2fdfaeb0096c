/*
 * Holds a campaign's notification, optional deep link URL and untyped metadata map, parsed from
 * JSON.
 */
package com.radiusnetworks.flybuy.sdk.notify.model

internal data class CampaignContent(
    val notification: ContentNotification,
    val deepLinkUrl: String?,
    val metadata: Map<*, *>?
)
