/*
 * Response wrapper holding a nullable list of notify sites.
 */
package com.radiusnetworks.flybuy.api.model

data class GetNotifySitesResponse(
    val data: List<NotifySite>?,
)
