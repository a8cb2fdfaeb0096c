package com.radiusnetworks.flybuy.sdk.pickup.helper

import kotlinx.coroutines.CoroutineScope
import com.bellavia.Dispatchers
import com.bellavia.SiteFetchCallback
import com.bellavia.async
import com.bellavia.withContext
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import com.radiusnetworks.flybuy.sdk.manager.builder.SiteOptions
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Fetches the sites around one circular region, optionally limited to a page size, and exposes the
 * callback-based fetch as a suspending call.
 */
class RegionFetchCoroutine(
    private val helper: PickupHelper,
    private val region: CircularRegion,
    private val per: Int?,
) {
    suspend fun collectRegionFence(): List<Site>? =
        CoroutineScope(Dispatchers.IO).async {
            withContext(Dispatchers.IO) {
                fetchSites()
            }
        }.await()

    /**
     * Suspends until SiteFetchCallback resumes the continuation; if it never resumes, the caller
     * waits forever, and resuming twice throws.
     */
    private suspend fun fetchSites(): List<Site>? =
        suspendCoroutine { continuation ->
            helper.flyBuyInstance.sites.fetch(
                region,
                SiteOptions.Builder().setPer(per).build(),
                SiteFetchCallback(1, continuation, helper)
            )
        }

}
