/*
 * Turns a sites API response into a PaginatedSites, linking each site to its pickup config from
 * the response's included section.
 */
@file:JvmName("PaginatedSitesKt")

package com.radiusnetworks.flybuy.sdk.data.site

import com.radiusnetworks.flybuy.api.model.GetSitesResponse
import com.radiusnetworks.flybuy.sdk.data.common.toPagination
import com.radiusnetworks.flybuy.sdk.data.pickup_config.toPickupConfigs
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site

fun GetSitesResponse.toPaginatedSites(
    appAuthId: String,
): PaginatedSites {
    // With no included pickup configs, every site gets a null config, and a null data list gives
    // an empty site list.
    val pickupConfigs = included?.pickupConfigs?.toPickupConfigs()

    val sites: List<Site> =
        data?.map {
            Site(
                appAuthId,
                it,
                pickupConfigs?.get(it.pickupConfigId),
            )
        }.orEmpty()

    val pagination = pages.toPagination()

    return PaginatedSites(sites, pagination)
}
