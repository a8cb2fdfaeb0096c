/*
 * Serves site data for one appAuthId by loading pages from the FlyBuy API through executeApi and
 * caching them in the Room database. The text-and-coordinates fetch writes each successful page to
 * the cache, and page one clears the earlier rows first. The region fetch never writes to the
 * cache. Stored sites can be read back synchronously or as LiveData.
 */
package com.radiusnetworks.flybuy.sdk.data.site

import android.content.Context
import com.radiusnetworks.flybuy.api.FlyBuyApi
import com.radiusnetworks.flybuy.api.network.common.ApiSuccessResponse
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.database.AppDatabase
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

internal class SitesDataStore(
    private val applicationContext: Context,
    private val appAuthId: String,
) : SitesRepository {

    val db = AppDatabase.getInstance(applicationContext)

    override fun fetch(
        query: String?,
        page: Int?,
        per: Int?,
        operationalStatus: String?,
        matchPartnerIdentifier: Boolean?,
        latitude: Double?,
        longitude: Double?,
        accuracy: Float?,
        callback: ((PaginatedSites, SdkError) -> Unit)?,
    ) = executeApi(
        applicationContext,
        { FlyBuyApi.get(appAuthId).getSites(query, page, per, operationalStatus, matchPartnerIdentifier, latitude, longitude, accuracy) },
        { it.toPaginatedSites(appAuthId) },
        {
            // Responses that are not successful leave the cache unchanged.
            if (it is ApiSuccessResponse) {
                // The first page replaces the stored sites
                if (it.body.pagination.currentPage == 1)
                    db.siteDao().deleteAll(appAuthId)
                // Later pages are added on top, so fetching pages 1, 2 and 3 in order leaves all
                // three stored. Fetching page 2 alone adds to whatever was already cached.
                db.siteDao().insertAll(*it.body.sites.toTypedArray())
            }
        },
        callback
    )

    override fun fetch(
        region: CircularRegion,
        page: Int?,
        per: Int?,
        operationalStatus: String?,
        accuracy: Float?,
        callback: ((PaginatedSites, SdkError) -> Unit)?,
    ) = executeApi(
        applicationContext,
        { FlyBuyApi.get(appAuthId).getSites(region.latitude, region.longitude, region.radius, page, per, operationalStatus, accuracy) },
        { it.toPaginatedSites(appAuthId) },
        {  },
        callback
    )

    /**
     * Blocks the calling thread until the IO-dispatched query finishes. join makes sure sites is
     * assigned before it is read, and a null result becomes an empty list.
     */
    override fun getAll(): List<Site> =
        runBlocking(EmptyCoroutineContext) {
            var sites: List<Site>? = null
            CoroutineScope(Dispatchers.IO).launch {
                sites = db.siteDao().all(appAuthId)
            }.join()
            sites ?: emptyList()
        }

    /**
     * Room LiveData re-emits the rows for this appAuthId when fetches change the table.
     */
    override fun getAllLiveData() = db.siteDao().allLiveData(appAuthId)
}
